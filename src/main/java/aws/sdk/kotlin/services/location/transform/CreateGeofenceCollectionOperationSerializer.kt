/*
 * Builds the HTTP request for creating a geofence collection: a POST to a fixed path with a JSON
 * body written from the request's fields. serialize sets the method and path, then calls
 * serializeCreateGeofenceCollectionOperationBody for the payload and marks it as JSON.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.CreateGeofenceCollectionRequest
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

class CreateGeofenceCollectionOperationSerializer : HttpSerialize<CreateGeofenceCollectionRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateGeofenceCollectionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // The path has no placeholders, so nothing from input goes into the URL; every field
        // travels in the body.
        builder.method = HttpMethod.POST
        builder.url {
            path = "/geofencing/v0/collections"
        }

            // A payload is produced for every input, even when all four fields are null.
            val payload = serializeCreateGeofenceCollectionOperationBody(context, input)
            builder.body = ByteArrayContent(payload)
            if (builder.body !is HttpBody.Empty) {
                // setMissing leaves any Content-Type already on the builder in place.
                builder.headers.setMissing("Content-Type", "application/json")
            }

        return builder
    }
}

internal fun serializeCreateGeofenceCollectionOperationBody(context: ExecutionContext, input: CreateGeofenceCollectionRequest): ByteArray {
    val serializer = JsonSerializer()
    val COLLECTIONNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CollectionName"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val PRICINGPLAN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PricingPlan"))
    val PRICINGPLANDATASOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PricingPlanDataSource"))
    // The descriptors give each field its JSON key; for example, collectionName is written under
    // "CollectionName".
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COLLECTIONNAME_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(PRICINGPLAN_DESCRIPTOR)
        field(PRICINGPLANDATASOURCE_DESCRIPTOR)
    }

    // Null fields are left out of the object rather than written as JSON null.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.collectionName?.let { field(COLLECTIONNAME_DESCRIPTOR, it) }
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        // pricingPlan is written through its value property, so the JSON gets that string rather
        // than the object itself.
        input.pricingPlan?.let { field(PRICINGPLAN_DESCRIPTOR, it.value) }
        input.pricingPlanDataSource?.let { field(PRICINGPLANDATASOURCE_DESCRIPTOR, it) }
    }
    // Returns the bytes accumulated by serializeStruct, which serialize wraps in ByteArrayContent.
    return serializer.toByteArray()
}
