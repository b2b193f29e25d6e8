/*
 * Builds the HTTP request for TagResourceRequest: a POST to a path under "tags" that carries the
 * resource ARN, with a JSON body that holds the tag map. The serializer class sets the method,
 * path and header, and gets the body bytes from serializeTagResourceOperationBody. The body
 * function writes the Tags field only when the request's map is non-null, so an empty map gives
 * {"Tags":{}} and a null map gives {}.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.TagResourceRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class TagResourceOperationSerializer : HttpSerialize<TagResourceRequest> {
    override suspend fun serialize(context: ExecutionContext, input: TagResourceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The ARN is label-encoded so its ":" and "/" stay inside one path segment; for example
            // "arn:x:tracker/t" gives "/tags/arn%3Ax%3Atracker%2Ft".
            path = listOf("tags", "${input.resourceArn}".encodeLabel()).joinToString(separator = "/", prefix = "/")
        }
        val payload = serializeTagResourceOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing keeps any Content-Type that is already on the builder and adds
        // application/json only when none is there.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializeTagResourceOperationBody(context: ExecutionContext, input: TagResourceRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are built on each call; the Map kind makes mapField write Tags as a JSON
    // object, not an array.
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TAGS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        if (input.tags != null) {
            mapField(TAGS_DESCRIPTOR) {
                // Entries are written in the map's own iteration order, so mapOf("team" to "geo",
                // "env" to "dev") gives team before env.
                input.tags.forEach { (key, value) -> entry(key, value) }
            }
        }
    }
    return serializer.toByteArray()
}
