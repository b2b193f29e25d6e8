/*
 * Turns the map style descriptor response into a response object. It does this the same way the
 * sprites call does: it keeps the Content-Type header and the raw body on success. Its error
 * function hands everything to the sprites error function, so both calls throw the same exceptions
 * for the same codes.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.GetMapStyleDescriptorResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public class GetMapStyleDescriptorOperationDeserializer : HttpDeserialize<GetMapStyleDescriptorResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetMapStyleDescriptorResponse {
        if (!response.status.isSuccess()) {
            // This call never returns, because it ends in a throw, so the builder below only ever
            // sees a success status.
            throwGetMapStyleDescriptorError(context, response)
        }

        val builder = GetMapStyleDescriptorResponse.Builder()
        builder.contentType = response.headers["Content-Type"]
        // The descriptor is stored as unparsed bytes, read whole into memory.
        builder.blob = response.body.readAll()
        return builder.build()
    }
}

// Its error codes are GetMapSprites's, so its error path is that one.
internal suspend fun throwGetMapStyleDescriptorError(context: ExecutionContext, response: HttpResponse): Nothing = throwGetMapSpritesError(context, response)
