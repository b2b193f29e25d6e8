/*
 * Turns the HTTP response of the BatchGetDevicePosition operation into either a
 * BatchGetDevicePositionResponse or a thrown LocationException. deserialize sends non-success
 * statuses to throwBatchGetDevicePositionError, which never returns. Otherwise it reads the whole
 * body, and when there is one, deserializeBatchGetDevicePositionOperationBody fills the response
 * builder from the JSON DevicePositions and Errors lists. Each listed error code maps to its own
 * exception deserializer, and every thrown exception gets error metadata from the wrapped
 * response.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.location.model.BatchGetDevicePositionError
import aws.sdk.kotlin.services.location.model.BatchGetDevicePositionResponse
import aws.sdk.kotlin.services.location.model.DevicePosition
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

class BatchGetDevicePositionOperationDeserializer : HttpDeserialize<BatchGetDevicePositionResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): BatchGetDevicePositionResponse {
        // This check must come first. The error path reads the body itself, and because
        // throwBatchGetDevicePositionError returns Nothing, a failed status never reaches the
        // builder.
        if (!response.status.isSuccess()) throwBatchGetDevicePositionError(context, response)

        val builder = BatchGetDevicePositionResponse.Builder()

        val payload = response.body.readAll()
        // A null body leaves the builder untouched rather than failing.
        if (payload != null) {
            deserializeBatchGetDevicePositionOperationBody(builder, payload)
        }

        return builder.build()
    }
}

internal suspend fun throwBatchGetDevicePositionError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // readAll consumes the body, so the per-code deserializers and the metadata call are given
    // wrappedResponse, which is built from the bytes already read.
    val wrappedResponse = response.withPayload(payload)

    // If the error body cannot be parsed, the code throws a generic LocationException with the
    // parse failure as its cause and null error details in its metadata.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        throw LocationException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // The parsed error code selects the exception type. For example, a code of ThrottlingException
    // goes to ThrottlingExceptionDeserializer, while an unlisted code gives a plain
    // LocationException carrying only the parsed message.
    val exception: LocationException = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedResponse)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> LocationException(errorDetails.message)
    }
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeBatchGetDevicePositionOperationBody(builder: BatchGetDevicePositionResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val DEVICEPOSITIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("DevicePositions"))
    val ERRORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Errors"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEVICEPOSITIONS_DESCRIPTOR)
        field(ERRORS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Members may appear in any order. A member not named here is skipped, and the loop
            // ends when findNextFieldIndex reports null at the end of the object.
            when (findNextFieldIndex()) {
                DEVICEPOSITIONS_DESCRIPTOR.index -> builder.devicePositions =
                    deserializer.deserializeList(DEVICEPOSITIONS_DESCRIPTOR) {
                        val col0 = mutableListOf<DevicePosition>()
                        while (hasNextElement()) {
                            // null entries are consumed and dropped
                            val el0 = if (nextHasValue()) { deserializeDevicePositionDocument(deserializer) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                ERRORS_DESCRIPTOR.index -> builder.errors =
                    deserializer.deserializeList(ERRORS_DESCRIPTOR) {
                        val col0 = mutableListOf<BatchGetDevicePositionError>()
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) { deserializeBatchGetDevicePositionErrorDocument(deserializer) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
