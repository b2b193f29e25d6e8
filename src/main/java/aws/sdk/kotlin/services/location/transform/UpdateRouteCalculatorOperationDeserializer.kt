/*
 * Reads the reply to an UpdateRouteCalculator call. A non-success status goes first to the shared
 * error path, which never returns. On success, a response builder is filled from the JSON body, if
 * a body was read. Fields are matched by key through descriptors built on each call.
 * builder.build() runs even when there is no body, leaving every field at the builder's default.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.UpdateRouteCalculatorResponse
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

class UpdateRouteCalculatorOperationDeserializer : HttpDeserialize<UpdateRouteCalculatorResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdateRouteCalculatorResponse {
        // The error function returns Nothing, so the parsing below runs only for success statuses.
        if (!response.status.isSuccess()) {
            throwUpdateRouteCalculatorError(context, response)
        }

        val builder = UpdateRouteCalculatorResponse.Builder()
        // A null payload skips parsing rather than failing, which gives an empty response object.
        val payload = response.body.readAll()
        if (payload != null) {
            deserializeUpdateRouteCalculatorOperationBody(builder, payload)
        }

        return builder.build()
    }
}

// Its error codes are UpdateMap's, so its error path is that one.
internal suspend fun throwUpdateRouteCalculatorError(context: ExecutionContext, response: HttpResponse): Nothing = throwUpdateMapError(context, response)

/**
 * Writes into a builder the caller owns. Keys may arrive in any order, and a repeated key
 * overwrites the value read earlier.
 */
internal fun deserializeUpdateRouteCalculatorOperationBody(builder: UpdateRouteCalculatorResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CALCULATORARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CalculatorArn"))
    val CALCULATORNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CalculatorName"))
    val UPDATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdateTime"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CALCULATORARN_DESCRIPTOR)
        field(CALCULATORNAME_DESCRIPTOR)
        field(UPDATETIME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The labelled loop lets the null case leave the loop itself, not only the when branch.
        loop@while (true) {
            when (findNextFieldIndex()) {
                CALCULATORARN_DESCRIPTOR.index -> builder.calculatorArn = deserializeString()
                CALCULATORNAME_DESCRIPTOR.index -> builder.calculatorName = deserializeString()
                // UpdateTime is read as a string and parsed as epoch seconds; a value of "12.5"
                // becomes the instant 12.5 seconds after the epoch.
                UPDATETIME_DESCRIPTOR.index -> builder.updateTime = Instant.fromEpochSeconds(deserializeString())
                // A null index ends the object; unknown keys are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
