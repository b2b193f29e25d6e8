package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.UpdateRouteCalculatorResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class UpdateRouteCalculatorOperationDeserializer : HttpDeserialize<UpdateRouteCalculatorResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdateRouteCalculatorResponse {
        // Non-success statuses take the error path before any body is read.
        if (!response.status.isSuccess()) {
            throwUpdateRouteCalculatorError(context, response)
        }

        val builder = UpdateRouteCalculatorResponse.Builder()
        val payload = response.body.readAll()
        // With no body, the response is built from an empty builder, so its fields stay unset.
        if (payload != null) {
            deserializeUpdateRouteCalculatorOperationBody(builder, payload)
        }

        return builder.build()
    }
}
