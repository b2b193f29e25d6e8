/*
 * Response that keeps the positions found separate from the errors for devices that failed. Either
 * list is null when the Builder left it unset, and only this module can build one.
 */
package aws.sdk.kotlin.services.location.model

public class BatchGetDevicePositionResponse private constructor(builder: Builder) {
    public val devicePositions: List<DevicePosition>? = builder.devicePositions
    public val errors: List<BatchGetDevicePositionError>? = builder.errors

    public class Builder {
        public var devicePositions: List<DevicePosition>? = null
        public var errors: List<BatchGetDevicePositionError>? = null

        @PublishedApi
        internal fun build(): BatchGetDevicePositionResponse = BatchGetDevicePositionResponse(this)
    }
}
