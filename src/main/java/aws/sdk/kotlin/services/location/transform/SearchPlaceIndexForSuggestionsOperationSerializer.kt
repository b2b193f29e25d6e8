package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.SearchPlaceIndexForSuggestionsRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

internal class SearchPlaceIndexForSuggestionsOperationSerializer : HttpSerialize<SearchPlaceIndexForSuggestionsRequest> {
    override suspend fun serialize(context: ExecutionContext, input: SearchPlaceIndexForSuggestionsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The index name is label-encoded so characters such as '/' cannot add or split path
            // segments.
            path = listOf("places", "v0", "indexes", "${input.indexName}".encodeLabel(), "search", "suggestions").joinToString(separator = "/", prefix = "/")
        }
        val payload = serializeSearchPlaceIndexForSuggestionsOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing keeps a Content-Type set earlier on the builder. An empty body gets no
        // Content-Type at all.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}
