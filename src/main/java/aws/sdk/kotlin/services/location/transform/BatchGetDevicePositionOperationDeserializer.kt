package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.BatchGetDevicePositionResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class BatchGetDevicePositionOperationDeserializer : HttpDeserialize<BatchGetDevicePositionResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): BatchGetDevicePositionResponse {
        // The throw function returns Nothing, so only success statuses reach the builder below.
        if (!response.status.isSuccess()) throwBatchGetDevicePositionError(context, response)

        val builder = BatchGetDevicePositionResponse.Builder()

        val payload = response.body.readAll()
        // With no body, the response is built with every field unset.
        if (payload != null) {
            deserializeBatchGetDevicePositionOperationBody(builder, payload)
        }

        return builder.build()
    }
}
