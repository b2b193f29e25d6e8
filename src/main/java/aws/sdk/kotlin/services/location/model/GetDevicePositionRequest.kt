/*
 * Request naming a tracker and one device, built through the companion's invoke on a new Builder.
 * Either name may be left null, since build checks nothing.
 */
package aws.sdk.kotlin.services.location.model

public class GetDevicePositionRequest private constructor(builder: Builder) {
    public val trackerName: String? = builder.trackerName
    public val deviceId: String? = builder.deviceId

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetDevicePositionRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var trackerName: String? = null
        public var deviceId: String? = null

        @PublishedApi
        internal fun build(): GetDevicePositionRequest = GetDevicePositionRequest(this)
    }
}
