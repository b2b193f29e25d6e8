package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.UpdateRouteCalculatorResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

// Its error codes are UpdateMap's, so its error path is that one.
internal suspend fun throwUpdateRouteCalculatorError(context: ExecutionContext, response: HttpResponse): Nothing = throwUpdateMapError(context, response)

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
        loop@while (true) {
            when (findNextFieldIndex()) {
                CALCULATORARN_DESCRIPTOR.index -> builder.calculatorArn = deserializeString()
                CALCULATORNAME_DESCRIPTOR.index -> builder.calculatorName = deserializeString()
                UPDATETIME_DESCRIPTOR.index -> builder.updateTime = Instant.fromEpochSeconds(deserializeString())
                // A null index ends the object; unknown keys are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
