/*
 * Turns the HTTP response of a ListDevicePositions call into either a response object or a thrown
 * exception. On a non-success status the error path reads the body and parses its restJson1 error
 * code. Known codes map to specific exception deserializers, and anything else falls back to
 * LocationException, with error metadata attached before throwing. On success the body bytes, if
 * any, are parsed as JSON into the builder's Entries list and NextToken string.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.location.model.ListDevicePositionsResponse
import aws.sdk.kotlin.services.location.model.ListDevicePositionsResponseEntry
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

class ListDevicePositionsOperationDeserializer : HttpDeserialize<ListDevicePositionsResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ListDevicePositionsResponse {
        // throwListDevicePositionsError returns Nothing, so control never reaches the success path
        // after a failed status.
        if (!response.status.isSuccess()) {
            throwListDevicePositionsError(context, response)
        }

        val builder = ListDevicePositionsResponse.Builder()
        // When readAll yields null, no parsing happens and the built response has its fields
        // unset.
        response.body.readAll()?.let { deserializeListDevicePositionsOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwListDevicePositionsError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body has already been consumed by readAll, so the wrapped response carries those bytes
    // to let the specific exception deserializers read them again.
    val wrappedResponse = response.withPayload(payload)
    // If the error body cannot be parsed, a generic LocationException is thrown with null error
    // details instead of trying to match a code.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        val e = LocationException("Failed to parse response as 'restJson1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }

    // Codes are matched as exact strings; any other code produces a LocationException carrying the
    // parsed message.
    val e = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedResponse)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> LocationException(errorDetails.message)
    }

    // Metadata is attached to both mapped and fallback exceptions, so every exception thrown here
    // after a parsed error carries the response and the error details.
    e.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeListDevicePositionsOperationBody(builder: ListDevicePositionsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ENTRIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Entries"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENTRIES_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Fields other than Entries and NextToken are skipped, and a null index ends the loop.
            when (findNextFieldIndex()) {
                ENTRIES_DESCRIPTOR.index -> {
                    val col0 = mutableListOf<ListDevicePositionsResponseEntry>()
                    deserializer.deserializeList(ENTRIES_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // null entries are consumed but not kept
                            val el0 = if (nextHasValue()) deserializeListDevicePositionsResponseEntryDocument(deserializer) else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                    }
                    // An empty Entries array sets an empty list rather than leaving entries unset,
                    // and a repeated key replaces the earlier list.
                    builder.entries = col0
                }
                // NextToken is copied as given, with no check on its content.
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
