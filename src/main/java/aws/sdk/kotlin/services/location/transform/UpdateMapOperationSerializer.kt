/*
 * Builds the HTTP request for UpdateMap. It is a PATCH whose path ends in the label-encoded map
 * name, with a JSON body holding only the optional Description and PricingPlan fields. The
 * serializer class sets the method and URL first. It then delegates the body bytes to
 * serializeUpdateMapOperationBody and finally adds a JSON content type.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.UpdateMapRequest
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

class UpdateMapOperationSerializer : HttpSerialize<UpdateMapRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateMapRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH

        builder.url {
            // serialize URI segments
            val pathSegments = listOf(
                "maps",
                "v0",
                "maps",
                "${input.mapName}".encodeLabel(),
            )
            // The segments are joined with "/" and a leading slash, giving "/maps/v0/maps/"
            // followed by the encoded name. For example, the name "Example" gives
            // "/maps/v0/maps/Example".
            path = pathSegments.joinToString("/", prefix = "/")
        }

        // serialize payload
        val payload = serializeUpdateMapOperationBody(context, input)
        builder.body = ByteArrayContent(payload)

        // Set content-type if body is non-empty
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already present on the builder untouched.
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

internal fun serializeUpdateMapOperationBody(context: ExecutionContext, input: UpdateMapRequest): ByteArray {
    val serializer = JsonSerializer()
    // Descriptors are rebuilt on each call. Their JSON names are the keys written into the body.
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val PRICINGPLAN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PricingPlan"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
        field(PRICINGPLAN_DESCRIPTOR)
    }

    // Null fields are left out of the object rather than written as JSON null.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        // The enum is written through its value string rather than the enum object itself.
        input.pricingPlan?.let { field(PRICINGPLAN_DESCRIPTOR, it.value) }
    }
    return serializer.toByteArray()
}
