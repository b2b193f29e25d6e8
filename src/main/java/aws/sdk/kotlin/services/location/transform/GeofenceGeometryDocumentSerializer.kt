/*
 * Writes a GeofenceGeometry as a JSON object whose Polygon field is the same three-level array
 * nesting that deserializeGeofenceGeometryDocument reads: rings, then points, then coordinates.
 * The descriptors match the read side's, so a value written here has the shape the deserializer
 * expects.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.GeofenceGeometry
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeList
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeGeofenceGeometryDocument(serializer: Serializer, input: GeofenceGeometry) {
    val POLYGON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Polygon"))
    val POLYGON_C0_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val POLYGON_C1_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(POLYGON_DESCRIPTOR)
    }

    // Null fields are left out of the object rather than written as JSON null.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // With a non-null polygon every ring and point is written, empty ones included, so an
        // empty ring comes out as an empty array.
        input.polygon?.let { rings ->
            listField(POLYGON_DESCRIPTOR) {
                for (ring in rings) {
                    serializer.serializeList(POLYGON_C0_DESCRIPTOR) {
                        for (point in ring) {
                            serializer.serializeList(POLYGON_C1_DESCRIPTOR) {
                                // Coordinates are written in list order with nothing filtered, so
                                // a point [1.0, 2.0] becomes an array of exactly those two
                                // numbers.
                                for (coordinate in point) serializeDouble(coordinate)
                            }
                        }
                    }
                }
            }
        }
    }
}
