/*
 * Turns an HTTP response for the geofence collection update into either a response object or a
 * thrown exception. The operation deserializer checks the status first. Failures go to the error
 * function, which reads the body, parses the error code and picks a typed exception. Successes
 * stream the body's JSON fields into a builder, skipping keys it does not know.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.location.model.LocationException
import aws.sdk.kotlin.services.location.model.UpdateGeofenceCollectionResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal suspend fun throwUpdateGeofenceCollectionError(
    context: ExecutionContext,
    response: HttpResponse,
): Nothing {
    // The body bytes are rewrapped into wrappedResponse so that the chosen exception deserializer
    // and the metadata step can still read the payload after this read.
    val body = response.body.readAll()
    val wrappedResponse = response.withPayload(body)

    // If the error envelope cannot be parsed, a generic LocationException is thrown instead, with
    // response metadata attached but no error details (null).
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, body)
    } catch (ex: Exception) {
        throw LocationException("Failed to parse response as 'restJson1' error", ex).also { it.setAseErrorMetadata(wrappedResponse, null) }
    }

    // The error code selects a typed exception: for example, "ValidationException" goes to its own
    // deserializer, while an unlisted code falls back to a LocationException carrying the parsed
    // message.
    val exception = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedResponse)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> LocationException(errorDetails.message)
    }

    // Metadata is attached after the branch so that every exception, including the fallback,
    // carries the wrapped response and the parsed error details.
    exception.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw exception
}

/**
 * Sets only the builder fields whose keys appear in the payload, so any absent key leaves its
 * field unset.
 */
internal fun deserializeUpdateGeofenceCollectionOperationBody(builder: UpdateGeofenceCollectionResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val COLLECTIONARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CollectionArn"))
    val COLLECTIONNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CollectionName"))
    val UPDATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdateTime"))
    // The order of fields registered here fixes the indices that findNextFieldIndex returns and
    // the loop below matches against.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COLLECTIONARN_DESCRIPTOR)
        field(COLLECTIONNAME_DESCRIPTOR)
        field(UPDATETIME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // A null result marks the end of the JSON object and stops the loop, while an
            // unrecognised index has its value skipped so that parsing continues.
            when(findNextFieldIndex()) {
                COLLECTIONARN_DESCRIPTOR.index -> builder.collectionArn = deserializeString()
                COLLECTIONNAME_DESCRIPTOR.index -> builder.collectionName = deserializeString()
                // UpdateTime is read as a string and then converted through
                // Instant.fromEpochSeconds.
                UPDATETIME_DESCRIPTOR.index -> builder.updateTime = Instant.fromEpochSeconds(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

class UpdateGeofenceCollectionOperationDeserializer : HttpDeserialize<UpdateGeofenceCollectionResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdateGeofenceCollectionResponse {
        // The error function always throws, so only successful responses reach the builder.
        if (!response.status.isSuccess()) throwUpdateGeofenceCollectionError(context, response)

        val builder = UpdateGeofenceCollectionResponse.Builder()
        // A null body skips parsing, and the response is built with every field unset.
        response.body.readAll()?.let { deserializeUpdateGeofenceCollectionOperationBody(builder, it) }
        return builder.build()
    }
}
