/*
 * Turns the HTTP response of a CalculateRouteMatrix call into either a
 * CalculateRouteMatrixResponse or a thrown exception. The deserialize method checks the status
 * first. A failure status goes to throwCalculateRouteMatrixError, which parses the restJson1 error
 * details and maps the error code to an exception. A success status sends the body bytes to
 * deserializeCalculateRouteMatrixOperationBody, which fills a builder owned by deserialize;
 * deserialize then builds the response.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.location.model.CalculateRouteMatrixResponse
import aws.sdk.kotlin.services.location.model.LocationException
import aws.sdk.kotlin.services.location.model.RouteMatrixEntry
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

/**
 * Returns Nothing because every path ends in a throw, so callers can use it as a terminating
 * branch.
 */
internal suspend fun throwCalculateRouteMatrixError(context: ExecutionContext, response: HttpResponse): Nothing {
    val body = response.body.readAll()
    // readAll consumes the body stream, so the bytes are attached to a new response that the
    // exception deserializers and the metadata setter can read again.
    val wrappedResponse = response.withPayload(body)
    // If the error details cannot be parsed, a generic LocationException is thrown with the parse
    // failure as its cause, and its metadata is set with null details.
    val errorDetails = try { RestJsonErrorDeserializer.deserialize(response.headers, body) } catch (ex: Exception) {
        val exception = LocationException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(exception, wrappedResponse, null)
        throw exception
    }

    // Map the service error code to its modeled exception type
    val exception = when(errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedResponse)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> LocationException(errorDetails.message)
    }
    // Metadata is attached after the mapping, so both modeled exceptions and the fallback
    // LocationException carry the response and the parsed error details.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

/**
 * Fills only the fields found in the JSON object; keys that are absent leave the builder's field
 * unset.
 */
internal fun deserializeCalculateRouteMatrixOperationBody(builder: CalculateRouteMatrixResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The descriptors are rebuilt on each call. The C0 descriptors describe inner lists and have
    // no serial name, because inner lists are array elements rather than named keys.
    val ROUTEMATRIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("RouteMatrix"))
    val ROUTEMATRIX_C0_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val SNAPPEDDEPARTUREPOSITIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SnappedDeparturePositions"))
    val SNAPPEDDEPARTUREPOSITIONS_C0_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val SNAPPEDDESTINATIONPOSITIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SnappedDestinationPositions"))
    val SNAPPEDDESTINATIONPOSITIONS_C0_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val SUMMARY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Summary"))
    // findNextFieldIndex matches JSON keys against the four fields registered here and returns the
    // matching descriptor's index.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ROUTEMATRIX_DESCRIPTOR)
        field(SNAPPEDDEPARTUREPOSITIONS_DESCRIPTOR)
        field(SNAPPEDDESTINATIONPOSITIONS_DESCRIPTOR)
        field(SUMMARY_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {

        // Keys may arrive in any order. A null index means the object has ended, and unknown keys
        // are skipped so they do not stop the parse.
        loop@while (true) {
            when (findNextFieldIndex()) {
                ROUTEMATRIX_DESCRIPTOR.index -> {
                    // RouteMatrix is read as rows of entries. Null entries are dropped, so [[a,
                    // null], [b]] becomes [[a], [b]]; a row can therefore be shorter than the JSON
                    // array, and later column indices shift.
                    builder.routeMatrix = deserializer.deserializeList(ROUTEMATRIX_DESCRIPTOR) {
                        val col0 = mutableListOf<List<RouteMatrixEntry>>()
                        while (hasNextElement()) {
                            val el0 = deserializer.deserializeList(ROUTEMATRIX_C0_DESCRIPTOR) {
                                val col1 = mutableListOf<RouteMatrixEntry>()
                                while (hasNextElement()) {
                                    if (nextHasValue()) {
                                        val el1 = deserializeRouteMatrixEntryDocument(deserializer)
                                        col1.add(el1)
                                    } else {
                                        // null entries are consumed but not kept
                                        deserializeNull()
                                    }
                                }
                                col1
                            }
                            // Each inner row is added even when it ends up empty, so the number of
                            // rows always matches the JSON array.
                            col0.add(el0)
                        }
                        col0
                    }
                }
                SNAPPEDDEPARTUREPOSITIONS_DESCRIPTOR.index -> {
                    // Each departure position is a list of doubles; for example, [[-123.1, 49.2]]
                    // yields one position with two values. A null value is dropped, so [[1.0,
                    // null]] becomes [[1.0]].
                    builder.snappedDeparturePositions = deserializer.deserializeList(SNAPPEDDEPARTUREPOSITIONS_DESCRIPTOR) {
                        val col0 = mutableListOf<List<Double>>()
                        while (hasNextElement()) {
                            val el0 = deserializer.deserializeList(SNAPPEDDEPARTUREPOSITIONS_C0_DESCRIPTOR) {
                                val col1 = mutableListOf<Double>()
                                while (hasNextElement()) {
                                    if (nextHasValue()) {
                                        val el1 = deserializeDouble()
                                        col1.add(el1)
                                    } else {
                                        deserializeNull()
                                    }
                                }
                                col1
                            }
                            col0.add(el0)
                        }
                        col0
                    }
                }
                SNAPPEDDESTINATIONPOSITIONS_DESCRIPTOR.index -> {
                    // Uses the same nested-list shape and the same null dropping as the departure
                    // positions.
                    builder.snappedDestinationPositions = deserializer.deserializeList(SNAPPEDDESTINATIONPOSITIONS_DESCRIPTOR) {
                        val col0 = mutableListOf<List<Double>>()
                        while (hasNextElement()) {
                            val el0 = deserializer.deserializeList(SNAPPEDDESTINATIONPOSITIONS_C0_DESCRIPTOR) {
                                val col1 = mutableListOf<Double>()
                                while (hasNextElement()) {
                                    if (nextHasValue()) {
                                        val el1 = deserializeDouble()
                                        col1.add(el1)
                                    } else {
                                        deserializeNull()
                                    }
                                }
                                col1
                            }
                            col0.add(el0)
                        }
                        col0
                    }
                }
                // The nested Summary object is read in full by its own document deserializer
                // before the loop looks for the next key.
                SUMMARY_DESCRIPTOR.index -> builder.summary = deserializeCalculateRouteMatrixSummaryDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

/**
 * Implements HttpDeserialize for this operation, so the HTTP layer calls deserialize with each raw
 * response.
 */
class CalculateRouteMatrixOperationDeserializer : HttpDeserialize<CalculateRouteMatrixResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CalculateRouteMatrixResponse {
        // The error function always throws, so only successful responses reach the builder.
        if (!response.status.isSuccess()) throwCalculateRouteMatrixError(context, response)

        // A fresh builder is created for each response, so no state carries over between calls.
        val builder = CalculateRouteMatrixResponse.Builder()
        // A null body skips parsing, and the response is built with every field unset.
        response.body.readAll()?.let { deserializeCalculateRouteMatrixOperationBody(builder, it) }
        // Any field the body did not set stays unset in the built response.
        return builder.build()
    }
}
