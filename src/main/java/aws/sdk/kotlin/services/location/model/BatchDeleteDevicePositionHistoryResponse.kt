/*
 * Response holding a list of per-device errors. The list is null, not empty, when the Builder
 * never set it, and only this module can build a response.
 */
package aws.sdk.kotlin.services.location.model

public class BatchDeleteDevicePositionHistoryResponse private constructor(builder: Builder) {
    public val errors: List<BatchDeleteDevicePositionHistoryError>? = builder.errors

    public class Builder {
        public var errors: List<BatchDeleteDevicePositionHistoryError>? = null

        @PublishedApi
        internal fun build(): BatchDeleteDevicePositionHistoryResponse = BatchDeleteDevicePositionHistoryResponse(this)
    }
}
