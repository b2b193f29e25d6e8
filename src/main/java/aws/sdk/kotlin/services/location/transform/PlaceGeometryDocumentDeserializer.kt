/*
 * Reads a PlaceGeometry whose only recognised key, Point, is a JSON array of numbers collected
 * into a List<Double>. Any other key is skipped, and the function returns once the object closes.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.PlaceGeometry
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializePlaceGeometryDocument(deserializer: Deserializer): PlaceGeometry {
    val builder = PlaceGeometry.Builder()
    val POINT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Point"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(POINT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                POINT_DESCRIPTOR.index -> builder.point =
                    deserializer.deserializeList(POINT_DESCRIPTOR) {
                        // Elements are kept in input order; for [2.5, null, 7.0] the list holds
                        // 2.5 and 7.0, so element count can be smaller than the array length.
                        val col0 = mutableListOf<Double>()
                        while (hasNextElement()) {
                            // null elements are consumed and dropped
                            val el0 = if (nextHasValue()) { deserializeDouble() } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                // A null index ends the object; unknown keys are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // If Point was absent or held only nulls, the result has no point or an empty list
    // respectively.
    return builder.build()
}
