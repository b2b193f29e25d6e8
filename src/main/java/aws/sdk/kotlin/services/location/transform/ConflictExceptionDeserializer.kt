package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.ConflictException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class ConflictExceptionDeserializer : HttpDeserialize<ConflictException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ConflictException {
        val builder = ConflictException.Builder()
        // A response with no body still gives the exception, with message unset.
        response.body.readAll()?.let { deserializeConflictExceptionError(builder, it) }
        return builder.build()
    }
}
