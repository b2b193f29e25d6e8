// Part of the stand-in for the client runtime (see README): written from this project's calls.
package aws.sdk.kotlin.runtime

import aws.smithy.kotlin.runtime.http.response.HttpResponse

/** The base of a service's exceptions: what the service said about the error, set once the response is read. */
public open class AwsServiceException(message: String?, cause: Throwable?) : RuntimeException(message, cause) {
    public var errorCode: String? = null
    public var errorMessage: String? = null
    public var requestId: String? = null
    public var response: HttpResponse? = null
}
