// Part of the stand-in for the client runtime (see README): written from this project's calls.
package aws.sdk.kotlin.runtime.http

import aws.sdk.kotlin.runtime.AwsServiceException
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.response.HttpResponse

/** The error code and message that an error response carries. */
public class ErrorDetails(public val code: String?, public val message: String?)

/** Stores the error code and message (when known), the request id and the response on the exception. */
public fun AwsServiceException.setAseErrorMetadata(response: HttpResponse, errorDetails: ErrorDetails?) {
    errorDetails?.let {
        errorCode = it.code
        errorMessage = it.message
    }
    requestId = response.headers["X-Amzn-RequestId"]
    this.response = response
}

@JvmName("setAseErrorMetadataOf")
public fun setAseErrorMetadata(exception: AwsServiceException, response: HttpResponse, errorDetails: ErrorDetails?): Unit =
    exception.setAseErrorMetadata(response, errorDetails)

/** The same response, its body holding these bytes (none for null), so that it can be read again. */
public fun HttpResponse.withPayload(payload: ByteArray?): HttpResponse =
    HttpResponse(status, headers, payload?.let { ByteArrayContent(it) } ?: HttpBody.Empty)
