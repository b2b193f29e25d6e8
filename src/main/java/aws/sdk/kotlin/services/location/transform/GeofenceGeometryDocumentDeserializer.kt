/*
 * Reads a GeofenceGeometry from a JSON object whose one recognised key, Polygon, holds three
 * levels of nested arrays: a list of rings, each ring a list of points, each point a list of
 * doubles. Three nested deserializeList calls on the shared deserializer rebuild that shape as
 * List<List<List<Double>>> and store it in the builder. Other keys are skipped, and the function
 * returns once the object has been fully consumed.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.GeofenceGeometry
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeGeofenceGeometryDocument(deserializer: Deserializer): GeofenceGeometry {
    val builder = GeofenceGeometry.Builder()
    val POLYGON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Polygon"))
    // These two descriptors have no JSON name because array elements have no key; they only tell
    // deserializeList what kind of value it is reading at each depth.
    val POLYGON_C0_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val POLYGON_C1_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        // Only Polygon is registered as an object field; the inner descriptors describe array
        // nesting.
        field(POLYGON_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                POLYGON_DESCRIPTOR.index -> builder.polygon =
                    deserializer.deserializeList(POLYGON_DESCRIPTOR) {
                        val col0 = mutableListOf<List<List<Double>>>()
                        while (hasNextElement()) {
                            // Each ring is read through its closing bracket before it is appended,
                            // so col0 keeps the rings in input order.
                            val el0 = deserializer.deserializeList(POLYGON_C0_DESCRIPTOR) {
                                val col1 = mutableListOf<List<Double>>()
                                while (hasNextElement()) {
                                    val el1 = deserializer.deserializeList(POLYGON_C1_DESCRIPTOR) {
                                        // For example [[[1.0,2.0],[3.0,null,4.0]]] gives one ring
                                        // of two points, the second holding 3.0 and 4.0; nulls are
                                        // checked for only at this innermost level.
                                        val col2 = mutableListOf<Double>()
                                        while (hasNextElement()) {
                                            // null coordinates are consumed and dropped
                                            val el2 = if (nextHasValue()) { deserializeDouble() } else { deserializeNull(); continue }
                                            col2.add(el2)
                                        }
                                        col2
                                    }
                                    col1.add(el1)
                                }
                                col1
                            }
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
    return builder.build()
}
