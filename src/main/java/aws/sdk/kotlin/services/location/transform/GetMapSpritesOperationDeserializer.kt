/*
 * Turns the map sprites HTTP response into a response object or a thrown exception. On success it
 * keeps the Content-Type header and the raw body bytes. Any other status goes to the error
 * function, which parses the body as a restJson1 error and picks an exception by its code.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.location.model.GetMapSpritesResponse
import aws.sdk.kotlin.services.location.model.LocationException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal suspend fun throwGetMapSpritesError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The body is read once here, and the wrapped response carries those bytes, so the exception
    // deserializers below parse the same payload.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If the error body can't be parsed, a generic exception keeps the parse failure as its
        // cause and gets metadata with no error details.
        val err = LocationException("Failed to parse response as 'restJson1' error", ex)
        err.setAseErrorMetadata(wrappedResponse, null)
        throw err
    }

    // A code outside the five listed, or a missing code, falls to a generic LocationException that
    // carries only the parsed message.
    val exception = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedResponse)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> LocationException(errorDetails.message)
    }
    // Metadata is attached on every branch, modeled or generic, just before the throw.
    exception.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw exception
}

class GetMapSpritesOperationDeserializer : HttpDeserialize<GetMapSpritesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetMapSpritesResponse {
        // The error function always throws, so only successful responses reach the builder.
        if (!response.status.isSuccess()) throwGetMapSpritesError(context, response)

        val builder = GetMapSpritesResponse.Builder()
        builder.contentType = response.headers["Content-Type"]
        builder.blob = response.body.readAll()
        return builder.build()
    }
}
