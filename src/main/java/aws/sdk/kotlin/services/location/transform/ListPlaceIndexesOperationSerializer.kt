/*
 * Builds the HTTP request for the list-indexes call as a POST to a fixed path with a JSON body.
 * serialize sets the method and path, then gets the body bytes from
 * serializeListPlaceIndexesOperationBody and wraps them as content. The body holds only the fields
 * the request has set.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.ListPlaceIndexesRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal class ListPlaceIndexesOperationSerializer : HttpSerialize<ListPlaceIndexesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ListPlaceIndexesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST
        builder.url {
            path = "/places/v0/list-indexes"
        }

        // The body is serialized even when both fields are null, which gives a struct with no
        // members.
        val payload = serializeListPlaceIndexesOperationBody(context, input)
        builder.body = ByteArrayContent(payload)

        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already on the builder unchanged.
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

private fun serializeListPlaceIndexesOperationBody(context: ExecutionContext, input: ListPlaceIndexesRequest): ByteArray {
        val serializer = JsonSerializer()
        val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
        val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(MAXRESULTS_DESCRIPTOR)
            field(NEXTTOKEN_DESCRIPTOR)
        }

        serializer.serializeStruct(OBJ_DESCRIPTOR) {
            // Null fields are left out rather than written as JSON null. For example, maxResults
            // 10 with no token writes only MaxResults.
            input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
            input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        }

        // Each call creates a new serializer and descriptors, so no state is shared between
        // requests.
        return serializer.toByteArray()
    }
