/*
 * Builds the HTTP request that fetches a device's latest position. It is a GET whose path places
 * the tracker name and the device id between fixed segments, and it sets no body, query or
 * headers.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.GetDevicePositionRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

internal class GetDevicePositionOperationSerializer : HttpSerialize<GetDevicePositionRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetDevicePositionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            // Each label is encoded so it stays a single path segment. The "/" prefix and
            // separator give, for tracker "t1" and device "d1", the path
            // "/tracking/v0/trackers/t1/devices/d1/positions/latest".
            path = listOf(
                "tracking",
                "v0",
                "trackers",
                input.trackerName.toString().encodeLabel(),
                "devices",
                input.deviceId.toString().encodeLabel(),
                "positions",
                "latest",
            ).joinToString("/", "/")
        }
        return builder
    }
}
