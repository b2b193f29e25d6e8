/*
 * Reads one JSON object that describes a failed entry of a batch delete of device position
 * history. The DeviceId key becomes a string. The Error key is a nested object parsed by
 * deserializeBatchItemErrorDocument on the same deserializer, so that call must consume the whole
 * nested object before the loop looks for the next key.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.BatchDeleteDevicePositionHistoryError
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeBatchDeleteDevicePositionHistoryErrorDocument(deserializer: Deserializer): BatchDeleteDevicePositionHistoryError {
    val builder = BatchDeleteDevicePositionHistoryError.Builder()
    // Keys are matched as written, here DeviceId and Error, with leading capitals.
    val DEVICEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeviceId"))
    val ERROR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Error"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEVICEID_DESCRIPTOR)
        field(ERROR_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DEVICEID_DESCRIPTOR.index -> builder.deviceId = deserializeString()
                ERROR_DESCRIPTOR.index -> builder.error = deserializeBatchItemErrorDocument(deserializer)
                // A null index ends the object; unknown keys are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
