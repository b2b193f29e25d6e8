/*
 * Turns the HTTP response of the ListTrackers call into a ListTrackersResponse, or into a thrown
 * exception. deserialize sends any non-success status to throwListTrackersError, which never
 * returns. Otherwise it reads the whole body and hands it to deserializeListTrackersOperationBody,
 * which fills the shared builder from the JSON fields Entries and NextToken before deserialize
 * builds the result.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.location.model.ListTrackersResponse
import aws.sdk.kotlin.services.location.model.ListTrackersResponseEntry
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

internal class ListTrackersOperationDeserializer : HttpDeserialize<ListTrackersResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ListTrackersResponse {
        // Because throwListTrackersError returns Nothing, the code below runs only for success
        // statuses.
        if (!response.status.isSuccess()) throwListTrackersError(context, response)

        val builder = ListTrackersResponse.Builder()

        // When readAll yields null the builder is left untouched, so the response is built with
        // entries and nextToken unset.
        response.body.readAll()?.let { deserializeListTrackersOperationBody(builder, it) }

        return builder.build()
    }
}

internal suspend fun throwListTrackersError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The body is read once here; payloadResponse carries those bytes and is what every later
    // exception deserializer and metadata call in this function receives.
    val payload = response.body.readAll()
    val payloadResponse = response.withPayload(payload)

    // If the payload cannot be parsed as a restJson1 error, a generic LocationException wrapping
    // the parse failure is thrown instead, and its metadata gets null error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        val err = LocationException("Failed to parse response as 'restJson1' error", ex)
        err.setAseErrorMetadata(payloadResponse, null)
        throw err
    }

    // The error code picks a typed exception; any code not listed falls back to a
    // LocationException carrying only the parsed message.
    val ex = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, payloadResponse)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, payloadResponse)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, payloadResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, payloadResponse)
        else -> LocationException(errorDetails.message)
    }

    // Metadata is attached in both the typed and the fallback case before the exception is thrown.
    ex.setAseErrorMetadata(payloadResponse, errorDetails)
    throw ex
}

internal fun deserializeListTrackersOperationBody(builder: ListTrackersResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // These descriptors are rebuilt on each call; their index values are what findNextFieldIndex
    // returns to select a branch below.
    val ENTRIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Entries"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENTRIES_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            // A null index means the object has no more fields; any field not described above is
            // skipped, so unknown keys in the response are ignored.
            when (findNextFieldIndex()) {
                ENTRIES_DESCRIPTOR.index -> {
                    val col0 = mutableListOf<ListTrackersResponseEntry>()
                    deserializer.deserializeList(ENTRIES_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // Null elements are consumed but not added, so a JSON array of entry,
                            // null, entry yields a list of two entries.
                            if (nextHasValue()) {
                                val el0 = deserializeListTrackersResponseEntryDocument(deserializer)
                                col0.add(el0)
                            } else {
                                deserializeNull()
                            }
                        }
                    }
                    // A fresh list is assigned each time the Entries key appears, so a repeated
                    // key replaces the earlier entries rather than adding to them.
                    builder.entries = col0
                }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
