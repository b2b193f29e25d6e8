/*
 * Builds the HTTP request for a CreateTracker call: a POST to a fixed trackers path whose body is
 * a JSON object made from the request's fields. The serializer class sets the method and path,
 * then calls serializeCreateTrackerOperationBody for the payload bytes. It wraps those bytes as
 * the request body with a JSON content type. No input goes into the path, query string or headers;
 * all of it travels in the body.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.CreateTrackerRequest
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
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class CreateTrackerOperationSerializer : HttpSerialize<CreateTrackerRequest> {
    /**
     * The context argument is only passed along to the body function, which does not read it, so
     * the request is shaped by input alone.
     */
    override suspend fun serialize(context: ExecutionContext, input: CreateTrackerRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is constant because every input field is sent in the body instead.
            path = "/tracking/v0/trackers"
        }

        val payload = serializeCreateTrackerOperationBody(context, input)
        // The payload is always a serialized JSON object, so a request with every field null is
        // still sent as an object with no members.
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

/**
 * Writes up to four request fields under their JSON key names, in the order the block below lists
 * them. For example, trackerName is written under the key TrackerName.
 */
internal fun serializeCreateTrackerOperationBody(context: ExecutionContext, input: CreateTrackerRequest): ByteArray {
    val serializer = JsonSerializer()
    val TRACKERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TrackerName"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val PRICINGPLAN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PricingPlan"))
    val PRICINGPLANDATASOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PricingPlanDataSource"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TRACKERNAME_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(PRICINGPLAN_DESCRIPTOR)
        field(PRICINGPLANDATASOURCE_DESCRIPTOR)
    }

    // Null fields are left out of the object rather than written as JSON null.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.trackerName?.let { field(TRACKERNAME_DESCRIPTOR, it) }
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        // pricingPlan is written through its value property, the string form that goes into the
        // JSON.
        input.pricingPlan?.let { field(PRICINGPLAN_DESCRIPTOR, it.value) }
        input.pricingPlanDataSource?.let { field(PRICINGPLANDATASOURCE_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
