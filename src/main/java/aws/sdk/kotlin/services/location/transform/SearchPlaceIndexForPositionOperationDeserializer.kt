/*
 * Turns a SearchPlaceIndexForPosition HTTP response into either a response object or a thrown
 * LocationException. The operation deserializer checks the status first. A failed status goes to
 * the error function, which reads the restJson1 error code and hands the response to the
 * deserializer for that exception type. A successful status reads the body and passes the bytes to
 * the body function, which fills the builder's results and summary from the JSON object.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.location.model.LocationException
import aws.sdk.kotlin.services.location.model.SearchForPositionResult
import aws.sdk.kotlin.services.location.model.SearchPlaceIndexForPositionResponse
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

internal suspend fun throwSearchPlaceIndexForPositionError(context: ExecutionContext, response: HttpResponse): Nothing {
        // The body is read once here, and the per-code deserializers receive wrappedResponse,
        // which carries these bytes, rather than the original response.
        val payload = response.body.readAll()
        val wrappedResponse = response.withPayload(payload)

        // If the error document itself cannot be parsed, a generic LocationException is thrown
        // with the parse failure as its cause and no error details attached.
        val errorDetails: ErrorDetails = try {
            RestJsonErrorDeserializer.deserialize(response.headers, payload)
        } catch (ex: Exception) {
            val e = LocationException("Failed to parse response as 'restJson1' error", ex)
                e.setAseErrorMetadata(wrappedResponse, null)
                throw e
        }

        // Codes are matched as exact strings, so an unlisted code such as "ConflictException"
        // falls to the generic exception built from the server's message.
        val e: LocationException = when (errorDetails.code) {
                    "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedResponse)
                    "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedResponse)
                    "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedResponse)
                    "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
                    "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
                    else -> LocationException(errorDetails.message)
                }

            // Error metadata is attached on every branch, including the specific exception types,
            // before the exception leaves the function.
            e.setAseErrorMetadata(wrappedResponse, errorDetails)
            throw e
    }
internal fun deserializeSearchPlaceIndexForPositionOperationBody(builder: SearchPlaceIndexForPositionResponse.Builder, payload: ByteArray) {
        val deserializer = JsonDeserializer(payload)
        
    // Descriptors are rebuilt on each call, and each field's index comes from the order in which
    // it is registered in OBJ_DESCRIPTOR.
    val RESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Results"))
    val SUMMARY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Summary"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RESULTS_DESCRIPTOR)
        field(SUMMARY_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop ends only when findNextFieldIndex returns null at the end of the object, and
        // keys with no matching descriptor are skipped rather than rejected.
        loop@while (true) {
            when (findNextFieldIndex()) {
                RESULTS_DESCRIPTOR.index -> builder.results = deserializer.deserializeList(RESULTS_DESCRIPTOR) {
                    val col0 = mutableListOf<SearchForPositionResult>()
                    while (hasNextElement()) {
                        // JSON null elements are consumed and dropped, so a Results array of [a,
                        // null, b] yields a list of two entries.
                        val el0 = if (nextHasValue()) {
                            deserializeSearchForPositionResultDocument(deserializer)
                        } else {
                            deserializeNull()
                            null
                        }
                        el0?.let { col0.add(it) }
                    }
                    col0
                }
                // Summary is parsed as a nested object by its own document function, which reads
                // from the same deserializer position.
                SUMMARY_DESCRIPTOR.index -> builder.summary = deserializeSearchPlaceIndexForPositionSummaryDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    }

class SearchPlaceIndexForPositionOperationDeserializer : HttpDeserialize<SearchPlaceIndexForPositionResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): SearchPlaceIndexForPositionResponse {
        // The error function always throws, so only successful responses reach the builder.
        if (!response.status.isSuccess()) throwSearchPlaceIndexForPositionError(context, response)

        val builder = SearchPlaceIndexForPositionResponse.Builder()
        // A null body skips parsing, and the response is built with every field unset.
        response.body.readAll()?.let { deserializeSearchPlaceIndexForPositionOperationBody(builder, it) }
        return builder.build()
    }
}
