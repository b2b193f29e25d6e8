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

public class BatchDeleteDevicePositionHistoryOperationSerializer : HttpSerialize<BatchDeleteDevicePositionHistoryRequest> {
    override suspend fun serialize(context: ExecutionContext, input:
        BatchDeleteDevicePositionHistoryRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // trackerName is encoded as a single label, so a "/" in it can't add path segments.
            // For example, "t1" gives "/tracking/v0/trackers/t1/delete-positions".
            val segments = listOf<String>("tracking", "v0", "trackers", "${input.trackerName}".encodeLabel(),
                    "delete-positions")
            path = segments.joinToString(prefix = "/", separator = "/")
        }
        val payload = serializeBatchDeleteDevicePositionHistoryOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already set on the builder.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
