/*
 * Turns the HTTP response of an UpdateMap call into an UpdateMapResponse, or throws a service
 * exception. A non-success status diverts to throwUpdateMapError. That function reads the body
 * once and parses the error code from the headers and payload. It then hands the response, rebuilt
 * around the same bytes, to the deserializer for that code. A success reads the body instead and
 * fills the response builder by walking the JSON object field by field against a descriptor.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.location.model.LocationException
import aws.sdk.kotlin.services.location.model.UpdateMapResponse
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

class UpdateMapOperationDeserializer : HttpDeserialize<UpdateMapResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdateMapResponse {
        // throwUpdateMapError returns Nothing, so an error status never reaches the builder below.
        if (!response.status.isSuccess()) throwUpdateMapError(context, response)

        val builder = UpdateMapResponse.Builder()

        // A null from readAll skips parsing entirely, leaving every response field unset in the
        // built result.
        response.body.readAll()?.let { payloadBytes ->
            builder.deserializeUpdateMapOperationBody(payloadBytes)
        }

        return builder.build()
    }
}

internal suspend fun throwUpdateMapError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // Rewrapping with the bytes already read lets each error deserializer and the metadata step
    // parse the same payload.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If even the error envelope cannot be parsed, the caller gets a generic LocationException
        // with the parse failure as its cause and no error details.
        val e = LocationException("Failed to parse response as 'restJson1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }

    // A missing code becomes "Unknown", which matches no branch. For example, a null code with
    // message "bad" yields LocationException("bad").
    val ex = when (errorDetails.code ?: "Unknown") {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedResponse)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> LocationException(errorDetails.message)
    }
    // Metadata is attached on every branch, including the generic fallback, so callers see the raw
    // response details either way.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun UpdateMapResponse.Builder.deserializeUpdateMapOperationBody(payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MAPARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MapArn"))
    val MAPNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MapName"))
    val UPDATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdateTime"))
    // Field indices come from the order of the field calls here, and the when branches below
    // compare against those indices.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MAPARN_DESCRIPTOR)
        field(MAPNAME_DESCRIPTOR)
        field(UPDATETIME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // A null index marks the end of the object and ends the loop. Keys not in the
            // descriptor are consumed by skipValue without setting anything.
            when (findNextFieldIndex()) {
                MAPARN_DESCRIPTOR.index -> {
                    mapArn = deserializeString()
                }

                MAPNAME_DESCRIPTOR.index -> {
                    mapName = deserializeString()
                }

                UPDATETIME_DESCRIPTOR.index -> {
                    updateTime = deserializeString().let { Instant.fromEpochSeconds(it) }
                }

                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
