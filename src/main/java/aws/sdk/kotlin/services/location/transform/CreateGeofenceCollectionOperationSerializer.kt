package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.CreateGeofenceCollectionRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

class CreateGeofenceCollectionOperationSerializer : HttpSerialize<CreateGeofenceCollectionRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateGeofenceCollectionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is fixed, with no request values placed in it; every input field goes into
            // the JSON body.
            path = "/geofencing/v0/collections"
        }

            // The body is always serialized, even when every request field is unset.
            val payload = serializeCreateGeofenceCollectionOperationBody(context, input)
            builder.body = ByteArrayContent(payload)
            // setMissing keeps any Content-Type the caller already set and adds JSON only when
            // none exists.
            if (builder.body !is HttpBody.Empty) {
                builder.headers.setMissing("Content-Type", "application/json")
            }

        return builder
    }
}
