/*
 * Builds the HTTP request for a search-for-suggestions call: a POST whose path carries the index
 * name and whose body is a JSON object of the remaining request fields. The serializer class sets
 * the method and path, then asks the body function for the JSON bytes and wraps them as the
 * request content.
 */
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
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class SearchPlaceIndexForSuggestionsOperationSerializer : HttpSerialize<SearchPlaceIndexForSuggestionsRequest> {
    override suspend fun serialize(context: ExecutionContext, input: SearchPlaceIndexForSuggestionsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The index name is escaped for use as one path segment; an index named MyIndex gives
            // /places/v0/indexes/MyIndex/search/suggestions.
            path = listOf("places", "v0", "indexes", "${input.indexName}".encodeLabel(), "search", "suggestions").joinToString(separator = "/", prefix = "/")
        }
        // The body is built from the input fields only; indexName travels in the path, not in the
        // JSON.
        val payload = serializeSearchPlaceIndexForSuggestionsOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing keeps any Content-Type already present on the builder and only adds
        // application/json when none is set.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}

internal fun serializeSearchPlaceIndexForSuggestionsOperationBody(context: ExecutionContext, input: SearchPlaceIndexForSuggestionsRequest): ByteArray {
    val serializer = JsonSerializer()
    // Each descriptor maps a request property to its JSON key name and kind; only the fields
    // registered in OBJ_DESCRIPTOR are written.
    val BIASPOSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("BiasPosition"))
    val FILTERBBOX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("FilterBBox"))
    val FILTERCOUNTRIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("FilterCountries"))
    val LANGUAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Language"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val TEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Text"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BIASPOSITION_DESCRIPTOR)
        field(FILTERBBOX_DESCRIPTOR)
        field(FILTERCOUNTRIES_DESCRIPTOR)
        field(LANGUAGE_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(TEXT_DESCRIPTOR)
    }

    // Null fields are left out of the object rather than written as JSON null.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // List elements are written in input order as a JSON array, so biasPosition [1.5, 2.0]
        // becomes "BiasPosition":[1.5,2.0]; an empty list still produces an empty array.
        input.biasPosition?.let { list ->
            listField(BIASPOSITION_DESCRIPTOR) {
                for (el0 in list) serializeDouble(el0)
            }
        }
        input.filterBBox?.let { list ->
            listField(FILTERBBOX_DESCRIPTOR) {
                for (el0 in list) serializeDouble(el0)
            }
        }
        input.filterCountries?.let { list ->
            listField(FILTERCOUNTRIES_DESCRIPTOR) {
                for (el0 in list) serializeString(el0)
            }
        }
        input.language?.let { field(LANGUAGE_DESCRIPTOR, it) }
        // maxResults defaults to 0, which stands for unset, so 0 is left out like a null field.
        if (input.maxResults != 0) field(MAXRESULTS_DESCRIPTOR, input.maxResults)
        input.text?.let { field(TEXT_DESCRIPTOR, it) }
    }
    // The result is the finished JSON object's bytes, which the caller wraps as the request
    // content.
    return serializer.toByteArray()
}
