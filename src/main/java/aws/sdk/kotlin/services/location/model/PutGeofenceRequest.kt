/*
 * Request to put one geofence into a named collection. The example builds it with the companion's
 * invoke and gives it a GeofenceGeometry built the same way.
 */
package aws.sdk.kotlin.services.location.model

public class PutGeofenceRequest private constructor(builder: Builder) {
    public val collectionName: String? = builder.collectionName
    public val geofenceId: String? = builder.geofenceId
    public val geometry: GeofenceGeometry? = builder.geometry

    public companion object {
        /**
         * Every call uses a fresh Builder, and any field the block skips stays null.
         */
        public operator fun invoke(block: Builder.() -> Unit): PutGeofenceRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var collectionName: String? = null
        public var geofenceId: String? = null
        public var geometry: GeofenceGeometry? = null

        @PublishedApi
        internal fun build(): PutGeofenceRequest = PutGeofenceRequest(this)
    }
}
