/*
 * One entry of a BatchPutGeofenceRequest: a geofence id with its GeofenceGeometry, made through
 * the companion's invoke.
 */
package aws.sdk.kotlin.services.location.model

public class BatchPutGeofenceRequestEntry private constructor(builder: Builder) {
    public val geofenceId: String? = builder.geofenceId
    public val geometry: GeofenceGeometry? = builder.geometry

    public companion object {
        /**
         * No check runs at build, so an entry with no id or no geometry is still built, holding
         * nulls.
         */
        public operator fun invoke(block: Builder.() -> Unit): BatchPutGeofenceRequestEntry = Builder().apply(block).build()
    }

    public class Builder {
        public var geofenceId: String? = null
        public var geometry: GeofenceGeometry? = null

        @PublishedApi
        internal fun build(): BatchPutGeofenceRequestEntry = BatchPutGeofenceRequestEntry(this)
    }
}
