/*
 * Builds the HTTP request for the ListTrackers call: a POST to a fixed path whose JSON body
 * carries only the paging fields MaxResults and NextToken. serialize creates the request builder
 * and sets the method and path. It then takes the body bytes from
 * serializeListTrackersOperationBody and marks them as JSON.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.ListTrackersRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal class ListTrackersOperationSerializer : HttpSerialize<ListTrackersRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ListTrackersRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
         builder.method = HttpMethod.POST
         builder.url {
            path = "/tracking/v0/list-trackers"
        }
        val payload = serializeListTrackersOperationBody(context, input)
            builder.body = ByteArrayContent(payload)
        // setMissing keeps any Content-Type already present on the builder and adds
        // application/json only when none is set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

/**
 * Each field is written only when its value is non-null, so a request with neither field set
 * serializes to an empty JSON object.
 */
internal fun serializeListTrackersOperationBody(context: ExecutionContext, input: ListTrackersRequest): ByteArray {
    val serializer = JsonSerializer()
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        // MaxResults is written as given; no range check is applied here.
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        // The struct must be closed with endStruct before toByteArray reads the serialized bytes.
        endStruct()
    }
    return serializer.toByteArray()
}
