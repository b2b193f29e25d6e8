package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.UpdatePlaceIndexRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

class UpdatePlaceIndexOperationSerializer : HttpSerialize<UpdatePlaceIndexRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdatePlaceIndexRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        builder.url {
            // The index name is encoded as one label so it stays within a single path segment.
            val segments = listOf("places", "v0", "indexes", input.indexName.toString().encodeLabel())
            // For example, index name "MyIndex" gives the path "/places/v0/indexes/MyIndex".
            path = segments.joinToString(prefix = "/", separator = "/")
        }
        builder.body = ByteArrayContent(serializeUpdatePlaceIndexOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type the caller already set.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
