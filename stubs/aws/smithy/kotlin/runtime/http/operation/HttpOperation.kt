// Part of the stand-in for the client runtime (see README): written from this project's calls.
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse

/** Turns an operation's input into an HTTP request. */
public interface HttpSerialize<I> {
    public suspend fun serialize(context: ExecutionContext, input: I): HttpRequestBuilder
}

/** Turns an HTTP response into an operation's output, or throws its error. */
public interface HttpDeserialize<O> {
    public suspend fun deserialize(context: ExecutionContext, response: HttpResponse): O
}
