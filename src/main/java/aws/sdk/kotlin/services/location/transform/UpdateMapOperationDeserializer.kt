package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.UpdateMapResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class UpdateMapOperationDeserializer : HttpDeserialize<UpdateMapResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdateMapResponse {
        // A non-success status always throws from here, so the code below only ever handles
        // successful responses.
        if (!response.status.isSuccess()) throwUpdateMapError(context, response)

        val builder = UpdateMapResponse.Builder()

        // An absent body skips parsing, so the built response keeps every field unset.
        response.body.readAll()?.let { payloadBytes ->
            builder.deserializeUpdateMapOperationBody(payloadBytes)
        }

        return builder.build()
    }
}
