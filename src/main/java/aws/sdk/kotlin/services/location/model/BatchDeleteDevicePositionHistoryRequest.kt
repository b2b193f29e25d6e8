/*
 * Request holding a tracker name and the device ids to act on. It is built through the companion's
 * invoke, which runs the caller's block on a fresh Builder and then builds.
 */
package aws.sdk.kotlin.services.location.model

public class BatchDeleteDevicePositionHistoryRequest private constructor(builder: Builder) {
    public val trackerName: String? = builder.trackerName
    public val deviceIds: List<String>? = builder.deviceIds

    public companion object {
        /**
         * Fields the block leaves unset stay null, and build checks nothing.
         */
        public operator fun invoke(block: Builder.() -> Unit): BatchDeleteDevicePositionHistoryRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var trackerName: String? = null
        public var deviceIds: List<String>? = null

        @PublishedApi
        internal fun build(): BatchDeleteDevicePositionHistoryRequest = BatchDeleteDevicePositionHistoryRequest(this)
    }
}
