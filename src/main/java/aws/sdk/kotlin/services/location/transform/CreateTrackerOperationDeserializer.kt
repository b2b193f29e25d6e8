/*
 * Turns the HTTP response to a CreateTracker call into either a CreateTrackerResponse or a thrown
 * exception. The deserializer class checks the status first. Non-success responses go to
 * throwCreateTrackerError, which reads the body, parses the restJson1 error code and maps it to a
 * typed exception. Success responses have their JSON body parsed field by field into a response
 * builder. Because the error path always throws, the body is read by only one of the two paths.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.location.model.CreateTrackerResponse
import aws.sdk.kotlin.services.location.model.LocationException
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

/**
 * Reads the whole body up front because the same bytes are needed twice: once to find the error
 * code, and again, through wrappedResponse, by whichever specific deserializer is chosen.
 */
internal suspend fun throwCreateTrackerError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)
    // If the payload can't be parsed as a restJson1 error at all, a generic LocationException is
    // thrown with the parse failure as its cause and null error details in its metadata.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        throw LocationException("Failed to parse response as 'restJson1' error", ex).also { it.setAseErrorMetadata(wrappedResponse, null) }
    }

    // The error code picks the exception type. For example, a code of ConflictException goes to
    // ConflictExceptionDeserializer, while an unlisted code falls back to a plain
    // LocationException carrying the parsed message. Either way, the response and the parsed
    // details are attached before the exception is thrown.
    throw when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedResponse)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> LocationException(errorDetails.message)
    }.also { it.setAseErrorMetadata(wrappedResponse, errorDetails) }
}

/**
 * Fills the builder from one JSON object; keys absent from the payload leave the matching builder
 * fields untouched.
 */
internal fun deserializeCreateTrackerOperationBody(builder: CreateTrackerResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
        val CREATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreateTime"))
        val TRACKERARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TrackerArn"))
        val TRACKERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TrackerName"))
        // Registering the field descriptors here gives them the index values matched in the loop
        // below.
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(CREATETIME_DESCRIPTOR)
            field(TRACKERARN_DESCRIPTOR)
            field(TRACKERNAME_DESCRIPTOR)
        }

        deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
            // Reads key by key until findNextFieldIndex returns null at the end of the object.
            // Unrecognised keys are passed over with skipValue, so extra fields in the response
            // don't stop parsing.
            loop@ while (true) {
                when (findNextFieldIndex()) {
                    CREATETIME_DESCRIPTOR.index -> {
                        // CreateTime arrives as a string of epoch seconds, which
                        // Instant.fromEpochSeconds converts into an Instant.
                        builder.createTime = Instant.fromEpochSeconds(deserializeString())
                    }
                    TRACKERARN_DESCRIPTOR.index -> {
                        builder.trackerArn = deserializeString()
                    }
                    TRACKERNAME_DESCRIPTOR.index -> {
                        builder.trackerName = deserializeString()
                    }

                    null -> break@loop
                    else -> skipValue()
                }
            }
        }
}

/**
 * Ties the two functions above together: the response status decides which of them handles the
 * response.
 */
class CreateTrackerOperationDeserializer : HttpDeserialize<CreateTrackerResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateTrackerResponse {
        // The error function always throws, so only successful responses reach the builder.
        if (!response.status.isSuccess()) throwCreateTrackerError(context, response)

        val builder = CreateTrackerResponse.Builder()
        // A null body skips parsing, and the response is built with every field unset.
        response.body.readAll()?.let { deserializeCreateTrackerOperationBody(builder, it) }
        // Fields that the JSON body did not supply stay unset on the built response.
        return builder.build()
    }
}
