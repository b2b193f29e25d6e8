/*
 * Reads a TimeZone from the JSON object the caller's deserializer is positioned at. It maps "Name"
 * to the name as a string and "Offset" to the offset as an integer.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.TimeZone
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public fun deserializeTimeZoneDocument(deserializer: Deserializer): TimeZone {
    val builder = TimeZone.Builder()
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val OFFSET_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Offset"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NAME_DESCRIPTOR)
        field(OFFSET_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Keys may come in any order. Unknown ones are skipped, and the loop ends when
        // findNextFieldIndex returns null.
        loop@while (true) {
            when (findNextFieldIndex()) {
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                OFFSET_DESCRIPTOR.index -> builder.offset = deserializeInt()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // For {"Name":"UTC"}, only name is set, and offset is left as the builder has it.
    return builder.build()
}
