package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.BatchDeleteDevicePositionHistoryRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeBatchDeleteDevicePositionHistoryOperationBody(context: ExecutionContext,
    input: BatchDeleteDevicePositionHistoryRequest): ByteArray {
    val serializer = JsonSerializer()
    val DEVICEIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("DeviceIds"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(DEVICEIDS_DESCRIPTOR)
        }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
            // A null deviceIds leaves the key out entirely, giving {}. An empty list still writes
            // "DeviceIds":[].
            if (input.deviceIds != null) {
                listField(DEVICEIDS_DESCRIPTOR) {
                    for (el0 in input.deviceIds) {
                        serializeString(el0)
                    }
                }
            }
    }
    // For ids "a" and "b", this yields {"DeviceIds":["a","b"]}.
    return serializer.toByteArray()
}
