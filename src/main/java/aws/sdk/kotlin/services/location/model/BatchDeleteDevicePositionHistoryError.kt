/*
 * Read-only pairing of a device id with the BatchItemError reported for it. It is filled from a
 * Builder whose build is internal, so only this module makes instances.
 */
package aws.sdk.kotlin.services.location.model

public class BatchDeleteDevicePositionHistoryError private constructor(builder: Builder) {
    public val deviceId: String? = builder.deviceId
    public val error: BatchItemError? = builder.error

    public class Builder {
        public var deviceId: String? = null
        public var error: BatchItemError? = null

        @PublishedApi
        internal fun build(): BatchDeleteDevicePositionHistoryError = BatchDeleteDevicePositionHistoryError(this)
    }
}
