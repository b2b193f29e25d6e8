/*
 * Request naming a collection and listing the geofence entries to put in it. It is built by the
 * companion's invoke from a fresh Builder that the caller's block configures.
 */
package aws.sdk.kotlin.services.location.model

public class BatchPutGeofenceRequest private constructor(builder: Builder) {
    public val collectionName: String? = builder.collectionName
    public val entries: List<BatchPutGeofenceRequestEntry>? = builder.entries

    public companion object {
        /**
         * Each call starts from a new Builder, so no field carries over from one request to the
         * next.
         */
        public operator fun invoke(block: Builder.() -> Unit): BatchPutGeofenceRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var collectionName: String? = null
        public var entries: List<BatchPutGeofenceRequestEntry>? = null

        @PublishedApi
        internal fun build(): BatchPutGeofenceRequest = BatchPutGeofenceRequest(this)
    }
}
