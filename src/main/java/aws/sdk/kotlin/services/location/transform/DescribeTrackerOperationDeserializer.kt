package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.DescribeTrackerResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public class DescribeTrackerOperationDeserializer : HttpDeserialize<DescribeTrackerResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DescribeTrackerResponse {
        // Non-success statuses go to the error handler before any body is read.
        if (!response.status.isSuccess()) throwDescribeTrackerError(context, response)

        val builder = DescribeTrackerResponse.Builder()

        // A null body skips parsing, so the response is built with no fields set.
        response.body.readAll()?.let { deserializeDescribeTrackerOperationBody(builder, it) }

        return builder.build()
    }
}
