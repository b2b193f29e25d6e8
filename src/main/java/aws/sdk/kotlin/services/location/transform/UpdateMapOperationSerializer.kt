package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.UpdateMapRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

class UpdateMapOperationSerializer : HttpSerialize<UpdateMapRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateMapRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH

        builder.url {
            // serialize URI segments
            val pathSegments = listOf(
                "maps",
                "v0",
                "maps",
                "${input.mapName}".encodeLabel(),
            )
            // For a map named "m", this gives "/maps/v0/maps/m".
            path = pathSegments.joinToString("/", prefix = "/")
        }

        // serialize payload
        val payload = serializeUpdateMapOperationBody(context, input)
        builder.body = ByteArrayContent(payload)

        // Set content-type if body is non-empty
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already present on the request.
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}
