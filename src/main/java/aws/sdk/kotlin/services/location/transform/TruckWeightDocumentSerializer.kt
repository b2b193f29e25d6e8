/*
 * Writes TruckWeight as a JSON object with Total as a double and Unit as a string.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.TruckWeight
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

public fun serializeTruckWeightDocument(serializer: Serializer, input: TruckWeight) {
    val TOTAL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Total"))
    val UNIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Unit"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TOTAL_DESCRIPTOR)
        field(UNIT_DESCRIPTOR)
    }
    // Null properties are left out. For example, total 1000.0 with a null unit gives only
    // {"Total":1000.0}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.total?.let{field(TOTAL_DESCRIPTOR, it)}
        // Unit goes out as its value string.
        input.unit?.let{field(UNIT_DESCRIPTOR, it.value)}
    }
}
