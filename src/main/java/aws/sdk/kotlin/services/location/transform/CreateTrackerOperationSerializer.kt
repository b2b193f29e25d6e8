package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.CreateTrackerRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

internal class CreateTrackerOperationSerializer : HttpSerialize<CreateTrackerRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateTrackerRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // Fixed path with no path parameters, so the whole request goes in the JSON body.
            path = "/tracking/v0/trackers"
        }

        val payload = serializeCreateTrackerOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already present on the request.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
