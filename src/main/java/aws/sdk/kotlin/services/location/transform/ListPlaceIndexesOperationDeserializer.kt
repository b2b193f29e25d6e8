/*
 * Turns the HTTP response of the list-indexes call into either a ListPlaceIndexesResponse or a
 * thrown exception. The class checks the status first and sends failures to
 * throwListPlaceIndexesError. That function reads the body once and reattaches the bytes with
 * withPayload, so every typed deserializer and the metadata setter see the same payload.
 * Successful bodies go to deserializeListPlaceIndexesOperationBody, which walks the JSON object
 * and fills the caller's builder field by field.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.location.model.ListPlaceIndexesResponse
import aws.sdk.kotlin.services.location.model.ListPlaceIndexesResponseEntry
import aws.sdk.kotlin.services.location.model.LocationException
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

internal suspend fun throwListPlaceIndexesError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The whole body is read here and passed on through wrappedResponse, so the error parse and
    // each typed deserializer below use the same bytes.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch(ex: Exception) {
        // If the error envelope cannot be parsed, a generic LocationException is thrown with the
        // parse failure as its cause, and its metadata is set with null error details.
        throw LocationException("Failed to parse response as 'restJson1' error", ex)
                .also { it.setAseErrorMetadata(wrappedResponse, null) }
    }

    // Only these four codes get typed exceptions; any other code falls back to a generic
    // LocationException carrying just the parsed message.
    val ex = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedResponse)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> LocationException(errorDetails.message)
    }
    // Metadata is attached to whichever exception the when chose, typed or generic, before it is
    // thrown.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeListPlaceIndexesOperationBody(builder: ListPlaceIndexesResponse.Builder, payload: ByteArray) {
        val deserializer = JsonDeserializer(payload)
        // findNextFieldIndex reports matched keys through the indices these descriptors have
        // within OBJ_DESCRIPTOR.
        val ENTRIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Entries"))
        val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(ENTRIES_DESCRIPTOR)
            field(NEXTTOKEN_DESCRIPTOR)
        }
        deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
            // The loop ends only when findNextFieldIndex returns null; unknown keys go to
            // skipValue, so extra fields do not stop parsing.
            loop@ while (true) {
                when(findNextFieldIndex()) {
                    ENTRIES_DESCRIPTOR.index -> {
                        val col0 = mutableListOf<ListPlaceIndexesResponseEntry>()
                        deserializer.deserializeList(ENTRIES_DESCRIPTOR) {
                            while (hasNextElement()) {
                                // Null array elements are consumed and dropped, so [entry, null,
                                // entry] yields a two-element list.
                                if (nextHasValue()) {
                                    val el0 = deserializeListPlaceIndexesResponseEntryDocument(deserializer)
                                    col0.add(el0)
                                } else { deserializeNull(); continue }
                            }
                        }
                        // An empty Entries array sets an empty list, while a body without the key
                        // leaves entries unset.
                        builder.entries = col0
                    }
                    // A repeated key overwrites the earlier value, since each match assigns to the
                    // builder again.
                    NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                    null -> break@loop
                    else -> skipValue()
                }
            }
        }
    }

class ListPlaceIndexesOperationDeserializer : HttpDeserialize<ListPlaceIndexesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ListPlaceIndexesResponse {
        // The error function always throws, so only successful responses reach the builder.
        if (!response.status.isSuccess()) throwListPlaceIndexesError(context, response)

        val builder = ListPlaceIndexesResponse.Builder()
        // A null body skips parsing, and the response is built with every field unset.
        response.body.readAll()?.let { deserializeListPlaceIndexesOperationBody(builder, it) }
        return builder.build()
    }
}
