/*
 * Reads a Place from one JSON object: Label is copied as a string, and the Geometry and TimeZone
 * objects are each handed to their own document reader on the same deserializer. Each nested
 * reader consumes its whole object, so control returns here at the next key of the outer object.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.Place
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializePlaceDocument(deserializer: Deserializer): Place {
    val builder = Place.Builder()
    val LABEL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Label"))
    val GEOMETRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Geometry"))
    val TIMEZONE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("TimeZone"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LABEL_DESCRIPTOR)
        field(GEOMETRY_DESCRIPTOR)
        field(TIMEZONE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                LABEL_DESCRIPTOR.index -> builder.label = deserializeString()
                // The nested object is read by deserializePlaceGeometryDocument, which fills and
                // builds its own PlaceGeometry.
                GEOMETRY_DESCRIPTOR.index -> builder.geometry = deserializePlaceGeometryDocument(deserializer)
                // deserializeTimeZoneDocument is called the same way and must leave the
                // deserializer just after the TimeZone object.
                TIMEZONE_DESCRIPTOR.index -> builder.timeZone = deserializeTimeZoneDocument(deserializer)
                // A null index ends the object; unknown keys are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
