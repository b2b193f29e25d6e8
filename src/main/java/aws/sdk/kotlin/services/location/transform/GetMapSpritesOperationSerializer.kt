/*
 * Builds a bodiless GET request for one sprite file of a named map. The path is made only from the
 * two input labels.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.GetMapSpritesRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

public class GetMapSpritesOperationSerializer : HttpSerialize<GetMapSpritesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetMapSpritesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            val segments = listOf(
                "maps",
                "v0",
                "maps",
                "${input.mapName}".encodeLabel(),
                "sprites",
                "${input.fileName}".encodeLabel(),
            )

            // For example, mapName "m" and fileName "f.png" give "/maps/v0/maps/m/sprites/f.png".
            path = segments.joinToString(separator = "/", prefix = "/")
        }
        return builder
    }
}
