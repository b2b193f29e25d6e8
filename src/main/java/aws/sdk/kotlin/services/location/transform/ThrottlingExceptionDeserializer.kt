package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.ThrottlingException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class ThrottlingExceptionDeserializer : HttpDeserialize<ThrottlingException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ThrottlingException {
        val builder = ThrottlingException.Builder()
        val payload = response.body.readAll()
        // A response with no body still returns a ThrottlingException, just with message left
        // unset.
        if (payload != null) {
            deserializeThrottlingExceptionError(builder, payload)
        }
        return builder.build()
    }
}
