package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.ListTrackersRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

internal class ListTrackersOperationSerializer : HttpSerialize<ListTrackersRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ListTrackersRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
         // Paging parameters travel in the JSON body, not the query string.
         builder.method = HttpMethod.POST
         builder.url {
            path = "/tracking/v0/list-trackers"
        }
        val payload = serializeListTrackersOperationBody(context, input)
            builder.body = ByteArrayContent(payload)
        // This runs after the body is set, so it checks the serialized payload.
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type that was already set on the request.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
