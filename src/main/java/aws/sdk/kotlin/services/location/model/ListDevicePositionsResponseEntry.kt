package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.time.Instant

/**
 * Contains the device position details.
 */
public class ListDevicePositionsResponseEntry private constructor(builder: Builder) {
    /**
     * The accuracy of the device position.
     */
    public val accuracy: PositionalAccuracy? = builder.accuracy
    /**
     * The device whose position you retrieved.
     */
    public val deviceId: String? = builder.deviceId
    /**
     * The last known device position.
     */
    public val position: List<Double>? = builder.position
    /**
     * Contains optional position properties stored with the device position.
     */
    public val positionProperties: Map<String, String>? = builder.positionProperties
    /**
     * The timestamp at which the device position was determined.
     */
    public val sampleTime: Instant? = builder.sampleTime

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ListDevicePositionsResponseEntry = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ListDevicePositionsResponseEntry(")
        append("accuracy=$accuracy,")
        append("deviceId=$deviceId,")
        // Position and positionProperties are always masked in this string, while equals and
        // hashCode still use their real values.
        append("position=*** Sensitive Data Redacted ***,")
        append("positionProperties=*** Sensitive Data Redacted ***,")
        append("sampleTime=$sampleTime)")
    }

    override fun hashCode(): Int {
        // Field order matches equals; each step multiplies by 31 and adds the next field's hash,
        // with null counted as 0.
        var result = accuracy?.hashCode() ?: 0
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        result = 31 * result + (position?.hashCode() ?: 0)
        result = 31 * result + (positionProperties?.hashCode() ?: 0)
        result = 31 * result + (sampleTime?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison, so only another entry of this same class can be equal.
        if (other == null || this::class != other::class) return false

        other as ListDevicePositionsResponseEntry

        if (accuracy != other.accuracy) return false
        if (deviceId != other.deviceId) return false
        if (position != other.position) return false
        if (positionProperties != other.positionProperties) return false
        if (sampleTime != other.sampleTime) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): ListDevicePositionsResponseEntry = Builder(this).apply(block).build()

    public class Builder {
        /**
         * The accuracy of the device position.
         */
        public var accuracy: PositionalAccuracy? = null
        /**
         * The device whose position you retrieved.
         */
        public var deviceId: String? = null
        /**
         * The last known device position.
         */
        public var position: List<Double>? = null
        /**
         * Contains optional position properties stored with the device position.
         */
        public var positionProperties: Map<String, String>? = null
        /**
         * The timestamp at which the device position was determined.
         */
        public var sampleTime: Instant? = null

        public constructor()
        // Copies references only: the position list and properties map are shared with the source
        // object, not duplicated.
        @PublishedApi internal constructor(x: ListDevicePositionsResponseEntry) : this() {
            this.accuracy = x.accuracy
            this.deviceId = x.deviceId
            this.position = x.position
            this.positionProperties = x.positionProperties
            this.sampleTime = x.sampleTime
        }

        // Marked @PublishedApi so the inline invoke and copy functions, which expand in caller
        // code, can reach it.
        @PublishedApi internal fun build(): ListDevicePositionsResponseEntry = ListDevicePositionsResponseEntry(this)

        /**
         * The accuracy of the device position.
         */
        public inline fun accuracy(block: PositionalAccuracy.Builder.() -> Unit) {
            // Builds a new PositionalAccuracy from the block alone and replaces any earlier value,
            // so fields set before are not merged in.
            accuracy = PositionalAccuracy.invoke(block)
        }
    }
}
