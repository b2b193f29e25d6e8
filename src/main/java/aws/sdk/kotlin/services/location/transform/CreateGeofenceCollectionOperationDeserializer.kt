package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.CreateGeofenceCollectionResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class CreateGeofenceCollectionOperationDeserializer : HttpDeserialize<CreateGeofenceCollectionResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateGeofenceCollectionResponse {
        // The error helper's return type is Nothing, so it always throws. Code below this line
        // only runs for successful statuses.
        if (!response.status.isSuccess()) throwCreateGeofenceCollectionError(context, response)

        val builder = CreateGeofenceCollectionResponse.Builder()

        // When readAll gives null, parsing is skipped and every response field stays unset.
        response.body.readAll()?.let { payload ->
            deserializeCreateGeofenceCollectionOperationBody(builder, payload)
        }

        return builder.build()
    }
}
