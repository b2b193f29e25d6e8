/*
 * Reads one JSON object into a LegGeometry, filling only its LineString field as a list of lists
 * of doubles. The struct loop asks for the next known field and reads LineString as nested arrays.
 * It skips any other field and stops when no fields remain, and only then is the builder built.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.LegGeometry
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeLegGeometryDocument(deserializer: Deserializer): LegGeometry {
    val builder = LegGeometry.Builder()
    val LINESTRING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("LineString"))
    // Inner arrays have no JSON name of their own, so this descriptor carries only the List kind
    // and is reused for every inner array.
    val LINESTRING_C0_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LINESTRING_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                LINESTRING_DESCRIPTOR.index -> {
                    // Example: [[1.0,2.0],[3.0,null]] yields [[1.0,2.0],[3.0]], because nulls are
                    // dropped inside each inner list while every inner list is kept, even an empty
                    // one.
                    val col0 = mutableListOf<List<Double>>()
                    deserializer.deserializeList(LINESTRING_DESCRIPTOR) {
                        while (hasNextElement()) {
                            val col1 = mutableListOf<Double>()
                            deserializer.deserializeList(LINESTRING_C0_DESCRIPTOR) {
                                while (hasNextElement()) {
                                    // null elements are consumed but not kept
                                    val el1 = if (nextHasValue()) deserializeDouble() else { deserializeNull(); continue }
                                    col1.add(el1)
                                }
                            }
                            col0.add(col1)
                        }
                    }
                    // An empty outer array still sets an empty list rather than leaving the field
                    // unset, and a repeated LineString key replaces the earlier value.
                    builder.lineString = col0
                }
                // A null index means the object has no more fields, which ends the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
