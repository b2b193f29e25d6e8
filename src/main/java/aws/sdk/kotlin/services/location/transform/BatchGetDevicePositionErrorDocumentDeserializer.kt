/*
 * Reads one JSON object into a BatchGetDevicePositionError. It matches the object's DeviceId and
 * Error members against field descriptors and fills a builder with their values. The Error member
 * is handed to deserializeBatchItemErrorDocument, and the result is built once the object ends.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.BatchGetDevicePositionError
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeBatchGetDevicePositionErrorDocument(deserializer: Deserializer): BatchGetDevicePositionError {
    val builder = BatchGetDevicePositionError.Builder()
    val DEVICEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeviceId"))
    val ERROR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Error"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEVICEID_DESCRIPTOR)
        field(ERROR_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex gives the index of the next matched member, or null once the
            // object has no members left. Unmatched members fall to skipValue, so they are
            // consumed without failing.
            when (findNextFieldIndex()) {
                DEVICEID_DESCRIPTOR.index -> builder.deviceId = deserializeString()
                ERROR_DESCRIPTOR.index -> builder.error = deserializeBatchItemErrorDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
