/*
 * Builds the HTTP request for deleting the stored position history of devices on a tracker. The
 * serializer sets a POST method and a path containing the tracker name, then calls the body
 * function, which writes a JSON object holding the DeviceIds list. The resulting bytes become the
 * request body, tagged as JSON unless a content type was already set.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.BatchDeleteDevicePositionHistoryRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

public class BatchDeleteDevicePositionHistoryOperationSerializer : HttpSerialize<BatchDeleteDevicePositionHistoryRequest> {
    override suspend fun serialize(context: ExecutionContext, input:
        BatchDeleteDevicePositionHistoryRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The tracker name is label-encoded and placed between fixed segments; for example,
            // tracker "t1" gives /tracking/v0/trackers/t1/delete-positions.
            val segments = listOf<String>("tracking", "v0", "trackers", "${input.trackerName}".encodeLabel(),
                    "delete-positions")
            path = segments.joinToString(prefix = "/", separator = "/")
        }
        val payload = serializeBatchDeleteDevicePositionHistoryOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already on the builder unchanged.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializeBatchDeleteDevicePositionHistoryOperationBody(context: ExecutionContext,
    input: BatchDeleteDevicePositionHistoryRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on every call and map the list to the JSON key DeviceIds.
    val DEVICEIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("DeviceIds"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(DEVICEIDS_DESCRIPTOR)
        }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
            // When deviceIds is null, the key is omitted and the object is written with no
            // members; an empty list still writes an empty array.
            if (input.deviceIds != null) {
                listField(DEVICEIDS_DESCRIPTOR) {
                    // Each ID is written as a JSON string, in list order.
                    for (el0 in input.deviceIds) {
                        serializeString(el0)
                    }
                }
            }
    }
    return serializer.toByteArray()
}
