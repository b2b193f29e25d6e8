package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.ListDevicePositionsResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class ListDevicePositionsOperationDeserializer : HttpDeserialize<ListDevicePositionsResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ListDevicePositionsResponse {
        // The error path returns Nothing, so only successful responses reach the builder below.
        if (!response.status.isSuccess()) {
            throwListDevicePositionsError(context, response)
        }

        val builder = ListDevicePositionsResponse.Builder()
        // A null body skips deserialization, and the response is built from builder defaults.
        response.body.readAll()?.let { deserializeListDevicePositionsOperationBody(builder, it) }
        return builder.build()
    }
}
