package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.BatchDeleteDevicePositionHistoryResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class BatchDeleteDevicePositionHistoryOperationDeserializer : HttpDeserialize<BatchDeleteDevicePositionHistoryResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): BatchDeleteDevicePositionHistoryResponse {
        // The error function always throws, so only successful responses reach the builder.
        if (!response.status.isSuccess()) throwBatchDeleteDevicePositionHistoryError(context, response)

        val builder = BatchDeleteDevicePositionHistoryResponse.Builder()
        // A null body skips parsing, and the response is built with every field unset.
        response.body.readAll()?.let { deserializeBatchDeleteDevicePositionHistoryOperationBody(builder, it) }
        return builder.build()
    }
}
