/*
 * Turns the HTTP response of a geofence lookup into a GetGeofenceResponse, or throws a
 * LocationException. Success statuses go to deserializeGetGeofenceOperationBody, which fills a
 * response builder from the JSON body. Other statuses go to throwGetGeofenceError, which reads the
 * body, parses the restJson1 error code and hands the response to the deserializer matching that
 * code.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.location.model.GetGeofenceResponse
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

internal class GetGeofenceOperationDeserializer : HttpDeserialize<GetGeofenceResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetGeofenceResponse {
        // throwGetGeofenceError returns Nothing, so on a non-success status this line always exits
        // by throwing.
        if (!response.status.isSuccess()) return throwGetGeofenceError(context, response)
        val builder = GetGeofenceResponse.Builder()
        // When readAll yields null, body parsing is skipped and build() still runs, leaving every
        // field unset.
        response.body.readAll()?.let { deserializeGetGeofenceOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwGetGeofenceError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body has already been consumed, so the bytes are re-attached here; the per-code
    // deserializers and the error metadata read this wrapped response, not the original.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // An unparsable error body still throws, keeping the parse failure as the cause and
        // attaching metadata with no error details.
        val e = LocationException("Failed to parse response as 'restJson1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }
    // The error code selects the exception subclass. A code not listed, such as
    // "ConflictException", falls back to a plain LocationException carrying the parsed message.
    val e: LocationException = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedResponse)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> LocationException(errorDetails.message)
    }
    // Metadata is attached after whichever branch built the exception, so every thrown error
    // carries the wrapped response and the parsed details.
    e.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeGetGeofenceOperationBody(builder: GetGeofenceResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CREATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreateTime"))
    val GEOFENCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("GeofenceId"))
    val GEOMETRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Geometry"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Status"))
    val UPDATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdateTime"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATETIME_DESCRIPTOR)
        field(GEOFENCEID_DESCRIPTOR)
        field(GEOMETRY_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
        field(UPDATETIME_DESCRIPTOR)
    }

    // findNextFieldIndex matches each JSON key against the descriptors in OBJ_DESCRIPTOR. It
    // returns null at the end of the object, which ends the loop, and unknown keys are skipped
    // with skipValue.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Both timestamps arrive as strings holding epoch seconds and are converted with
                // Instant.fromEpochSeconds.
                CREATETIME_DESCRIPTOR.index -> builder.createTime = Instant.fromEpochSeconds(deserializeString())
                GEOFENCEID_DESCRIPTOR.index -> builder.geofenceId = deserializeString()
                // The nested Geometry object is read by deserializeGeofenceGeometryDocument
                // through the same deserializer, which continues from the current position.
                GEOMETRY_DESCRIPTOR.index -> builder.geometry = deserializeGeofenceGeometryDocument(deserializer)
                STATUS_DESCRIPTOR.index -> builder.status = deserializeString()
                UPDATETIME_DESCRIPTOR.index -> builder.updateTime = Instant.fromEpochSeconds(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
