/*
 * Shared fixtures for the location tests: one execution context that every test reuses, canned
 * responses built from a status, a UTF-8 body and headers (ok gives status 200), a reader that
 * turns a built request's body back into text, and a parser from epoch-second strings to instants.
 */
package aws.sdk.kotlin.services.location

import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.time.Instant

val context = ExecutionContext()

fun response(status: Int, body: String, vararg headers: Pair<String, String>): HttpResponse =
    HttpResponse(HttpStatusCode(status), Headers(*headers), ByteArrayContent(body.encodeToByteArray()))

fun ok(body: String): HttpResponse = response(200, body)

/**
 * Gives null when the request has no body, which the GET test relies on.
 */
suspend fun HttpRequestBuilder.json(): String? = body.readAll()?.decodeToString()

fun time(seconds: String): Instant = Instant.fromEpochSeconds(seconds)
