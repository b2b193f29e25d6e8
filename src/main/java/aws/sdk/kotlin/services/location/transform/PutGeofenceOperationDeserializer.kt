/*
 * Turns the HTTP response of a PutGeofence call into a PutGeofenceResponse or a thrown exception.
 * deserialize checks the status first and sends error statuses to throwPutGeofenceError. That
 * function reads the body, takes the restJson1 error code from it and hands the same bytes to the
 * matching error deserializer. Success bodies are parsed by deserializePutGeofenceOperationBody,
 * which fills the builder field by field before deserialize builds the result.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.location.model.LocationException
import aws.sdk.kotlin.services.location.model.PutGeofenceResponse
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

public class PutGeofenceOperationDeserializer : HttpDeserialize<PutGeofenceResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): PutGeofenceResponse {
        // throwPutGeofenceError returns Nothing, so the lines below it run only for success
        // statuses.
        if (!response.status.isSuccess()) {
            throwPutGeofenceError(context, response)
        }

        val builder = PutGeofenceResponse.Builder()
        val payload = response.body.readAll()
        // With no body, the builder is built with none of its fields set.
        if (payload != null) {
            deserializePutGeofenceOperationBody(builder, payload)
        }
        return builder.build()
    }
}

internal suspend fun throwPutGeofenceError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // readAll has consumed the body, so the bytes are attached to a wrapped response; the error
    // deserializers and the error metadata both read from that wrapped response.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // An error body that cannot be parsed still becomes a LocationException. The parse failure
        // is its cause and its metadata carries no error details.
        val parsedException = LocationException("Failed to parse response as 'restJson1' error", ex)
        parsedException.setAseErrorMetadata(wrappedResponse, null)
        throw parsedException
    }

    // Codes are matched exactly. Any other code gives a plain LocationException carrying the
    // parsed message.
    val exception = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedResponse)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedResponse)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> LocationException(errorDetails.message)
    }
    exception.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializePutGeofenceOperationBody(builder: PutGeofenceResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CREATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreateTime"))
    val GEOFENCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("GeofenceId"))
    val UPDATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdateTime"))
    // Field indexes follow the order in which the descriptors are added here, and the index checks
    // below compare against those indexes.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATETIME_DESCRIPTOR)
        field(GEOFENCEID_DESCRIPTOR)
        field(UPDATETIME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // findNextFieldIndex returns null once the object ends, which stops the loop. Keys not
            // listed in OBJ_DESCRIPTOR give some other index and their values are skipped. For
            // example, {"GeofenceId":"g1","Other":1} sets geofenceId to g1 and leaves both times
            // null.
            when (findNextFieldIndex()) {
                // Timestamps are read as text and passed to Instant.fromEpochSeconds.
                CREATETIME_DESCRIPTOR.index -> builder.createTime = deserializeString().let { Instant.fromEpochSeconds(it) }
                GEOFENCEID_DESCRIPTOR.index -> builder.geofenceId = deserializeString()
                UPDATETIME_DESCRIPTOR.index -> builder.updateTime = deserializeString().let { Instant.fromEpochSeconds(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
