/*
 * Builds the HTTP request for a position search against a place index. The serializer sets a POST
 * method and a path that embeds the index name, then takes the JSON body from the body function.
 * That function writes only the Language, MaxResults and Position fields that are set on the
 * input.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.SearchPlaceIndexForPositionRequest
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

public class SearchPlaceIndexForPositionOperationSerializer : HttpSerialize<SearchPlaceIndexForPositionRequest> {
    override suspend fun serialize(context: ExecutionContext, input: SearchPlaceIndexForPositionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            val pathSegments = listOf(
                "places",
                "v0",
                "indexes",
                input.indexName.toString().encodeLabel(),
                "search",
                "position",
            )
            // The prefix adds the leading slash, so an index named MyIndex gives
            // "/places/v0/indexes/MyIndex/search/position".
            path = pathSegments.joinToString(separator = "/", prefix = "/")
        }
        
        val payload = serializeSearchPlaceIndexForPositionOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type that is already on the builder and adds
            // application/json only when none is present.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializeSearchPlaceIndexForPositionOperationBody(context: ExecutionContext, input: SearchPlaceIndexForPositionRequest): ByteArray {
    val serializer = JsonSerializer()
    // Each descriptor's JsonSerialName sets the exact key that is written into the JSON body.
    val LANGUAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Language"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val POSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Position"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LANGUAGE_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(POSITION_DESCRIPTOR)
    }

    // Null fields are left out of the object rather than written as JSON null.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.language?.let { field(LANGUAGE_DESCRIPTOR, it) }
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.position?.let { list ->
            listField(POSITION_DESCRIPTOR) {
                // Coordinates are written as JSON numbers in list order, so a position of [-123.1,
                // 49.2] is serialized as the same two-element array.
                for (el0 in list) serializeDouble(el0)
            }
        }
    }
    return serializer.toByteArray()
}
