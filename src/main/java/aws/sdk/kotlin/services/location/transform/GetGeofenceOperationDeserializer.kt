package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.GetGeofenceResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class GetGeofenceOperationDeserializer : HttpDeserialize<GetGeofenceResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetGeofenceResponse {
        // Non-2xx responses never reach body parsing; the error helper returns Nothing, so it
        // always throws.
        if (!response.status.isSuccess()) return throwGetGeofenceError(context, response)
        val builder = GetGeofenceResponse.Builder()
        // A null body skips parsing and yields a response with every field unset.
        response.body.readAll()?.let { deserializeGetGeofenceOperationBody(builder, it) }
        return builder.build()
    }
}
