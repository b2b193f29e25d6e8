/*
 * Turns the HTTP response of a batch delete of device position history into a response object or a
 * thrown exception. deserialize checks the status first. Failures go to
 * throwBatchDeleteDevicePositionHistoryError, which reads the body, pulls an error code with the
 * restJson1 error parser and picks a matching exception deserializer. Successful bodies go to
 * deserializeBatchDeleteDevicePositionHistoryOperationBody, which fills the builder's errors list
 * and parses each entry with deserializeBatchDeleteDevicePositionHistoryErrorDocument.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.location.model.BatchDeleteDevicePositionHistoryError
import aws.sdk.kotlin.services.location.model.BatchDeleteDevicePositionHistoryResponse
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

class BatchDeleteDevicePositionHistoryOperationDeserializer : HttpDeserialize<BatchDeleteDevicePositionHistoryResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): BatchDeleteDevicePositionHistoryResponse {
        // The error function always throws, so only successful responses reach the builder.
        if (!response.status.isSuccess()) throwBatchDeleteDevicePositionHistoryError(context, response)

        val builder = BatchDeleteDevicePositionHistoryResponse.Builder()
        // A null body skips parsing, and the response is built with every field unset.
        response.body.readAll()?.let { deserializeBatchDeleteDevicePositionHistoryOperationBody(builder, it) }
        return builder.build()
    }
}

/**
 * Never returns normally: every path ends in a throw, either of a parse failure or of the mapped
 * error.
 */
internal suspend fun throwBatchDeleteDevicePositionHistoryError(context: ExecutionContext, response:
    HttpResponse) {
    val payload = response.body.readAll()
    // The body is read once here. The exception deserializers call readAll on wrappedResponse, so
    // they must receive this re-wrapped response rather than the drained original.
    val wrappedResponse = response.withPayload(payload)

    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed, a generic LocationException wrapping the cause is
        // thrown, with metadata set from the response but no error details.
        val error = LocationException("Failed to parse response as 'restJson1' error", ex)
        error.setAseErrorMetadata(wrappedResponse, null)
        throw error
    }

    // Codes are compared as exact strings. Any code not listed becomes a plain LocationException
    // that carries only the parsed message.
    val err = when (errorDetails.code) {
            "ThrottlingException" ->
            ThrottlingExceptionDeserializer().deserialize(context, wrappedResponse)

        "AccessDeniedException" ->
            AccessDeniedExceptionDeserializer().deserialize(context, wrappedResponse)

        "InternalServerException" ->
            InternalServerExceptionDeserializer().deserialize(context, wrappedResponse)

        "ValidationException" ->
            ValidationExceptionDeserializer().deserialize(context, wrappedResponse)

        "ResourceNotFoundException" ->
            ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)

        else ->
            LocationException(errorDetails.message)
    }
    // Metadata is attached to whichever exception was chosen, after that exception's own fields
    // were parsed.
    err.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw err
}

internal fun deserializeBatchDeleteDevicePositionHistoryOperationBody(builder:
    BatchDeleteDevicePositionHistoryResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val ERRORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Errors"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(ERRORS_DESCRIPTOR)
        }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
            loop@while(true) {
                when(findNextFieldIndex()) {
                    // Each Errors entry is parsed in order, so the list keeps the server's order,
                    // minus any null entries.
                    ERRORS_DESCRIPTOR.index -> builder.errors =
                        deserializer.deserializeList(ERRORS_DESCRIPTOR) {
                            val col0 = mutableListOf<BatchDeleteDevicePositionHistoryError>()
                            while (hasNextElement()) {
                                // null entries are consumed and skipped
                                if (!nextHasValue()) {
                                    deserializeNull()
                                    continue
                                }
                                // Each element reuses the same deserializer, which reads one
                                // nested object and leaves the stream at the next element.
                                val el0 = deserializeBatchDeleteDevicePositionHistoryErrorDocument(deserializer)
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
