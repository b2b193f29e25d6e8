/*
 * Reads a RouteMatrixEntry from one JSON object: Distance and DurationSeconds as doubles, and
 * Error as a nested object handed to deserializeRouteMatrixEntryErrorDocument on the same
 * deserializer. The nested reader consumes the whole Error object before this loop asks for the
 * next key.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.RouteMatrixEntry
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeRouteMatrixEntryDocument(deserializer: Deserializer): RouteMatrixEntry {
    val builder = RouteMatrixEntry.Builder()
    val DISTANCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Distance"))
    val DURATIONSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("DurationSeconds"))
    val ERROR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Error"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DISTANCE_DESCRIPTOR)
        field(DURATIONSECONDS_DESCRIPTOR)
        field(ERROR_DESCRIPTOR)
    }
    // An entry can carry any subset of the three keys; for example, an object with only Error
    // leaves distance and durationSeconds as the builder had them.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DISTANCE_DESCRIPTOR.index -> builder.distance = deserializeDouble()
                DURATIONSECONDS_DESCRIPTOR.index -> builder.durationSeconds = deserializeDouble()
                // The nested reader returns a built RouteMatrixEntryError, which is stored whole
                // in the builder.
                ERROR_DESCRIPTOR.index -> builder.error = deserializeRouteMatrixEntryErrorDocument(deserializer)
                // A null index ends the object; unknown keys are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
