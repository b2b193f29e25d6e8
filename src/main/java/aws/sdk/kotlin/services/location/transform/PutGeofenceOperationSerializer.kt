/*
 * Builds the HTTP PUT request for PutGeofence. The collection name and geofence id go into the URL
 * path, and the geometry goes into a JSON body written by serializePutGeofenceOperationBody.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.PutGeofenceRequest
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
import aws.smithy.kotlin.runtime.serde.serializeStruct

public class PutGeofenceOperationSerializer : HttpSerialize<PutGeofenceRequest> {
    override suspend fun serialize(context: ExecutionContext, input: PutGeofenceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT

        builder.url {
            // Only the two input values go through encodeLabel; the fixed segments are joined as
            // they are. For example, collection c1 and geofence g1 give
            // /geofencing/v0/collections/c1/geofences/g1.
            val pathSegments = listOf(
                "geofencing",
                "v0",
                "collections",
                "${input.collectionName}".encodeLabel(),
                "geofences",
                "${input.geofenceId}".encodeLabel(),
            )
            path = pathSegments.joinToString(separator = "/", prefix = "/")
        }

        val payload = serializePutGeofenceOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing keeps any Content-Type already on the builder instead of replacing it.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializePutGeofenceOperationBody(context: ExecutionContext, input: PutGeofenceRequest): ByteArray {
    val serializer = JsonSerializer()
    // Geometry is the only body field, since the collection name and geofence id travel in the
    // path.
    val GEOMETRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Geometry"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GEOMETRY_DESCRIPTOR)
    }

    // Null fields are left out of the object rather than written as JSON null.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // serializeGeofenceGeometryDocument writes the nested geometry object. When geometry is
        // null, the struct is written with no fields.
        input.geometry?.let { field(GEOMETRY_DESCRIPTOR, it, ::serializeGeofenceGeometryDocument) }
    }
    return serializer.toByteArray()
}
