/*
 * Writes TruckDimensions as a JSON object through the caller's serializer. Height, Length and
 * Width are written as doubles and Unit as a string.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.TruckDimensions
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

public fun serializeTruckDimensionsDocument(serializer: Serializer, input: TruckDimensions) {
    val HEIGHT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Height"))
    val LENGTH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Length"))
    val UNIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Unit"))
    val WIDTH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Width"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(HEIGHT_DESCRIPTOR)
        field(LENGTH_DESCRIPTOR)
        field(UNIT_DESCRIPTOR)
        field(WIDTH_DESCRIPTOR)
    }
    // Each property is written only when it is non-null, so missing values are left out rather
    // than written as null. The write order (Length, Height, Width, Unit) differs from the
    // descriptor order.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.length?.let{field(LENGTH_DESCRIPTOR, it)}
        input.height?.let{field(HEIGHT_DESCRIPTOR, it)}
        input.width?.let{field(WIDTH_DESCRIPTOR, it)}
        // The unit's value string is written, not the unit object itself.
        input.unit?.let{field(UNIT_DESCRIPTOR, it.value)}
    }
}
