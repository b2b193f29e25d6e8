/*
 * One device's reported position: coordinates as a list of Double, an optional PositionalAccuracy,
 * string-to-string properties and the sample time. Only this module can build one.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.time.Instant

public class DevicePosition private constructor(builder: Builder) {
    public val accuracy: PositionalAccuracy? = builder.accuracy
    public val deviceId: String? = builder.deviceId
    public val position: List<Double>? = builder.position
    /**
     * Keys and values are both plain strings. A null map means the Builder never set it, which is
     * not the same as an empty map.
     */
    public val positionProperties: Map<String, String>? = builder.positionProperties
    public val sampleTime: Instant? = builder.sampleTime

    public class Builder {
        public var accuracy: PositionalAccuracy? = null
        public var deviceId: String? = null
        public var position: List<Double>? = null
        public var positionProperties: Map<String, String>? = null
        public var sampleTime: Instant? = null

        @PublishedApi
        internal fun build(): DevicePosition = DevicePosition(this)
    }
}
