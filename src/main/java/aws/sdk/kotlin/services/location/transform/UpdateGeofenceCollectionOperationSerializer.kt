/*
 * Builds the HTTP request for the geofence collection update. It is a PATCH request whose path
 * carries the label-encoded collection name, and whose JSON body holds the optional description
 * and pricing fields. The serializer class sets the method and URL, calls the body function, and
 * then sets the content type. Null fields are left out of the JSON rather than written as null.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.UpdateGeofenceCollectionRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class UpdateGeofenceCollectionOperationSerializer : HttpSerialize<UpdateGeofenceCollectionRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateGeofenceCollectionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH

        builder.url {
            // encodeLabel percent-encodes the collection name so that it sits in the path as a
            // single label.
            path = "/geofencing/v0/collections/${"${input.collectionName}".encodeLabel()}"
        }

        builder.body = ByteArrayContent(serializeUpdateGeofenceCollectionOperationBody(context, input))

        // setMissing leaves any Content-Type header that is already present unchanged.
        if (!(builder.body is HttpBody.Empty)) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

/**
 * Writes only the non-null fields, so a request with all three null serializes to an object with
 * no members.
 */
internal fun serializeUpdateGeofenceCollectionOperationBody(context: ExecutionContext, input: UpdateGeofenceCollectionRequest): ByteArray {
    val serializer = JsonSerializer()
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val PRICINGPLAN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PricingPlan"))
    val PRICINGPLANDATASOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PricingPlanDataSource"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
        field(PRICINGPLAN_DESCRIPTOR)
        field(PRICINGPLANDATASOURCE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it)}
        // The pricing plan is written as its value string rather than as the object itself.
        input.pricingPlan?.let { field(PRICINGPLAN_DESCRIPTOR, it.value)}
        input.pricingPlanDataSource?.let { field(PRICINGPLANDATASOURCE_DESCRIPTOR, it)}
    }

    return serializer.toByteArray()
}
