package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.BatchPutGeofenceRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Builds the JSON request body, whose only top-level key is "Entries".
 */
internal fun serializeBatchPutGeofenceOperationBody(context: ExecutionContext, input: BatchPutGeofenceRequest): ByteArray {
    val serializer = JsonSerializer()
    val ENTRIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Entries"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENTRIES_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null entries list leaves the "Entries" key out entirely, while an empty list still
        // writes an empty array.
        input.entries?.let { it1 ->
            listField(ENTRIES_DESCRIPTOR) {
                for (el0 in it1) {
                    // Each entry is written in list order as a nested JSON object.
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeBatchPutGeofenceRequestEntryDocument))
                }
            }
        }
    }
    return serializer.toByteArray()
}
