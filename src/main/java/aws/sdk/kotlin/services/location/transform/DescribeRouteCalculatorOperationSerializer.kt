/*
 * Builds the HTTP request for describing a route calculator. It is a GET with no body or query,
 * and its path ends with the calculator name.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.DescribeRouteCalculatorRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

internal class DescribeRouteCalculatorOperationSerializer : HttpSerialize<DescribeRouteCalculatorRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DescribeRouteCalculatorRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET

        builder.url {
            // Only the calculator name goes through encodeLabel. The three fixed segments are used
            // as they are.
            val segments = listOf("routes", "v0", "calculators", input.calculatorName.toString().encodeLabel())
            // The prefix supplies the leading slash. For example, the name "abc" gives the path
            // "/routes/v0/calculators/abc".
            path = segments.joinToString(separator = "/", prefix = "/")
        }
        return builder
    }
}
