package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.PutGeofenceResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public class PutGeofenceOperationDeserializer : HttpDeserialize<PutGeofenceResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): PutGeofenceResponse {
        // throwPutGeofenceError returns Nothing, so a non-success status always throws and never
        // reaches the builder below.
        if (!response.status.isSuccess()) {
            throwPutGeofenceError(context, response)
        }

        val builder = PutGeofenceResponse.Builder()
        val payload = response.body.readAll()
        // With no body, the response is built with every field left unset.
        if (payload != null) {
            deserializePutGeofenceOperationBody(builder, payload)
        }
        return builder.build()
    }
}
