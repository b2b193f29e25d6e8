/*
 * Reads a SearchForPositionResult from one JSON object: Distance is read as a double, and Place is
 * handed to deserializePlaceDocument on the same deserializer, which in turn reads that place's
 * nested objects. Other keys are skipped, and the loop ends when the object has no keys left.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.SearchForPositionResult
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeSearchForPositionResultDocument(deserializer: Deserializer): SearchForPositionResult {
    val builder = SearchForPositionResult.Builder()
    val DISTANCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Distance"))
    val PLACE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Place"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DISTANCE_DESCRIPTOR)
        field(PLACE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DISTANCE_DESCRIPTOR.index -> builder.distance = deserializeDouble()
                // deserializePlaceDocument consumes the entire Place object, nested Geometry and
                // TimeZone included, before the next key is read here.
                PLACE_DESCRIPTOR.index -> builder.place = deserializePlaceDocument(deserializer)
                // A null index ends the object; unknown keys are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
