/*
 * Reads one JSON object into a ListDevicePositionsResponseEntry, with the same five keys and
 * handling as the DevicePosition reader. A key matched by findNextFieldIndex picks the branch that
 * fills one builder field. The nested Accuracy object is handed to
 * deserializePositionalAccuracyDocument on the shared deserializer, and the loop resumes after
 * that object closes. Position and PositionProperties go into new collections, and SampleTime is
 * converted to an Instant.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.ListDevicePositionsResponseEntry
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializeListDevicePositionsResponseEntryDocument(deserializer: Deserializer): ListDevicePositionsResponseEntry {
    val builder = ListDevicePositionsResponseEntry.Builder()
    // Registering these descriptors in OBJ_DESCRIPTOR below gives each one the index that the when
    // branches compare against.
    val ACCURACY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Accuracy"))
    val DEVICEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeviceId"))
    val POSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Position"))
    val POSITIONPROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("PositionProperties"))
    val SAMPLETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("SampleTime"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACCURACY_DESCRIPTOR)
        field(DEVICEID_DESCRIPTOR)
        field(POSITION_DESCRIPTOR)
        field(POSITIONPROPERTIES_DESCRIPTOR)
        field(SAMPLETIME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // If a key appears more than once, the builder keeps the value read last.
            when (findNextFieldIndex()) {
                // The nested object is read to its end by the called function, so the next
                // findNextFieldIndex call sees the key after Accuracy.
                ACCURACY_DESCRIPTOR.index -> builder.accuracy = deserializePositionalAccuracyDocument(deserializer)
                DEVICEID_DESCRIPTOR.index -> builder.deviceId = deserializeString()
                POSITION_DESCRIPTOR.index -> builder.position =
                    deserializer.deserializeList(POSITION_DESCRIPTOR) {
                        // With input [10.5, null, 20.25] the list holds 10.5 and 20.25, so indexes
                        // after a null do not match the input's positions.
                        val col0 = mutableListOf<Double>()
                        while (hasNextElement()) {
                            // null elements are consumed and dropped
                            val el0 = if (nextHasValue()) { deserializeDouble() } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                POSITIONPROPERTIES_DESCRIPTOR.index -> builder.positionProperties =
                    deserializer.deserializeMap(POSITIONPROPERTIES_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) {
                            val k0 = key()
                            // null values are consumed and dropped
                            val v0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                            // With duplicate keys the last non-null value wins; with {"k":null}
                            // the key is left out of the map entirely.
                            map0[k0] = v0
                        }
                        map0
                    }
                // The text is handed to Instant.fromEpochSeconds, which takes it as seconds since
                // the epoch.
                SAMPLETIME_DESCRIPTOR.index -> builder.sampleTime = Instant.fromEpochSeconds(deserializeString())
                // A null index ends the object; unknown keys are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
