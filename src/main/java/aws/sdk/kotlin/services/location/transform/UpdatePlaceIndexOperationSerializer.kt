/*
 * Turns an UpdatePlaceIndexRequest into an HTTP PATCH request. The serializer class sets the
 * method and builds the path from the index name. It then hands the request to
 * serializeUpdatePlaceIndexOperationBody, which writes the optional fields as one JSON object.
 * Because setMissing is used, any Content-Type header already set on the builder is kept.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.UpdatePlaceIndexRequest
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
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

class UpdatePlaceIndexOperationSerializer : HttpSerialize<UpdatePlaceIndexRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdatePlaceIndexRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        builder.url {
            // The index name is encoded as a path label before joining, so it forms one segment;
            // an index named demo yields the path /places/v0/indexes/demo.
            val segments = listOf("places", "v0", "indexes", input.indexName.toString().encodeLabel())
            // The prefix supplies the leading slash, which the segments themselves do not carry.
            path = segments.joinToString(prefix = "/", separator = "/")
        }
        builder.body = ByteArrayContent(serializeUpdatePlaceIndexOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializeUpdatePlaceIndexOperationBody(context: ExecutionContext, input: UpdatePlaceIndexRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on every call, and their serial names are the exact JSON keys
    // written to the body.
    val DATASOURCECONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("DataSourceConfiguration"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val PRICINGPLAN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PricingPlan"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATASOURCECONFIGURATION_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(PRICINGPLAN_DESCRIPTOR)
    }

    run {
        val objStruct = serializer.beginStruct(OBJ_DESCRIPTOR)
        // A null field is left out of the object entirely, so a request with all three unset
        // serializes to an empty JSON object. The nested configuration is written by
        // serializeDataSourceConfigurationDocument.
        input.dataSourceConfiguration?.let { objStruct.field(DATASOURCECONFIGURATION_DESCRIPTOR, it, ::serializeDataSourceConfigurationDocument) }
        input.description?.let { objStruct.field(DESCRIPTION_DESCRIPTOR, it) }
        // The pricing plan is written as its underlying string value, not as an enum name.
        input.pricingPlan?.let { objStruct.field(PRICINGPLAN_DESCRIPTOR, it.value) }
        objStruct.endStruct()
    }

    return serializer.toByteArray()
}
