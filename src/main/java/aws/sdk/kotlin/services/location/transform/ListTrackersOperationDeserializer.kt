package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.ListTrackersResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class ListTrackersOperationDeserializer : HttpDeserialize<ListTrackersResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ListTrackersResponse {
        // throwListTrackersError returns Nothing, so a non-success status never reaches the
        // builder below.
        if (!response.status.isSuccess()) throwListTrackersError(context, response)

        val builder = ListTrackersResponse.Builder()

        // A missing body skips parsing, and the response is built with unset fields.
        response.body.readAll()?.let { deserializeListTrackersOperationBody(builder, it) }

        return builder.build()
    }
}
