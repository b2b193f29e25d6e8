/*
 * Turns a search-for-suggestions HTTP response into either a response object or a thrown
 * exception. The class entry point checks the status first: failures go to the error function,
 * which parses the restJson1 error code and throws a matching typed exception. Successful bodies
 * go to the body function, which reads the JSON object's Results and Summary fields into a
 * response builder. Nested elements are handed to per-type document deserializers.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.location.model.LocationException
import aws.sdk.kotlin.services.location.model.SearchForSuggestionsResult
import aws.sdk.kotlin.services.location.model.SearchPlaceIndexForSuggestionsResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwSearchPlaceIndexForSuggestionsError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The body stream is read once here, so every later step works from these bytes rather than
    // from the response body.
    val payloadBytes = response.body.readAll()
    // The typed exception deserializers get this wrapped response carrying the already-read bytes,
    // because the original body has been consumed.
    val wrappedResp = response.withPayload(payloadBytes)
    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payloadBytes)
    } catch (ex: Exception) {
        // An error body that cannot be parsed still yields a LocationException, with metadata but
        // no error details.
        throw LocationException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResp, null)
        }
    }
    // Error codes are matched exactly. For example, "ValidationException" picks the validation
    // deserializer, while any code not listed becomes a plain LocationException carrying the
    // server message; metadata is attached in both cases before throwing.
    throw when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedResp)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedResp)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedResp)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResp)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResp)
        else -> LocationException(errorDetails.message)
    }.also { aseErr -> setAseErrorMetadata(aseErr, wrappedResp, errorDetails) }
}

internal fun deserializeSearchPlaceIndexForSuggestionsOperationBody(builder: SearchPlaceIndexForSuggestionsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    // Descriptors are rebuilt on each call, and their registration order in OBJ_DESCRIPTOR gives
    // the indices matched below.
    val RESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Results"))
    val SUMMARY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Summary"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RESULTS_DESCRIPTOR)
        field(SUMMARY_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // The loop reads keys until the object ends (null). Keys other than Results and
            // Summary are skipped, so extra fields in the JSON do not fail the parse.
            when (findNextFieldIndex()) {
                RESULTS_DESCRIPTOR.index -> builder.results =
                    deserializer.deserializeList(RESULTS_DESCRIPTOR) {
                        // For a Results value of [{...}, null, {...}], this builds a two-element
                        // list.
                        val col0 = mutableListOf<SearchForSuggestionsResult>()
                        while (hasNextElement()) {
                            // null elements are consumed but not added to the list
                            val el0 = if (nextHasValue()) { deserializeSearchForSuggestionsResultDocument(deserializer) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                SUMMARY_DESCRIPTOR.index -> builder.summary = deserializeSearchPlaceIndexForSuggestionsSummaryDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

class SearchPlaceIndexForSuggestionsOperationDeserializer : HttpDeserialize<SearchPlaceIndexForSuggestionsResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): SearchPlaceIndexForSuggestionsResponse {
        // The error function always throws, so only successful responses reach the builder.
        if (!response.status.isSuccess()) throwSearchPlaceIndexForSuggestionsError(context, response)

        val builder = SearchPlaceIndexForSuggestionsResponse.Builder()
        // A null body skips parsing, and the response is built with every field unset.
        response.body.readAll()?.let { deserializeSearchPlaceIndexForSuggestionsOperationBody(builder, it) }
        // Fields whose keys were absent from the JSON stay unset in the built response.
        return builder.build()
    }
}
