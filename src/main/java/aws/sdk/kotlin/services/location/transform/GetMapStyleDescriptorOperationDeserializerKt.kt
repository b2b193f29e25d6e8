package aws.sdk.kotlin.services.location.transform

import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.response.HttpResponse

// Its error codes are GetMapSprites's, so its error path is that one.
internal suspend fun throwGetMapStyleDescriptorError(context: ExecutionContext, response: HttpResponse): Nothing = throwGetMapSpritesError(context, response)
