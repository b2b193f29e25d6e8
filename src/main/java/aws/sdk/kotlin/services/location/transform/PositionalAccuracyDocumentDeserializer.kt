/*
 * Reads a PositionalAccuracy from one JSON object, taking only Horizontal as a double and skipping
 * every other key. Callers such as the DevicePosition readers pass their shared deserializer, and
 * this function consumes the nested object through its closing brace.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.PositionalAccuracy
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializePositionalAccuracyDocument(deserializer: Deserializer): PositionalAccuracy {
    val builder = PositionalAccuracy.Builder()
    val HORIZONTAL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Horizontal"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(HORIZONTAL_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // A repeated Horizontal key leaves the last value read in the builder.
                HORIZONTAL_DESCRIPTOR.index -> builder.horizontal = deserializeDouble()
                // A null index ends the object; unknown keys are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
