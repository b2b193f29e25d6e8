package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.PutGeofenceRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializePutGeofenceOperationBody(context: ExecutionContext, input: PutGeofenceRequest): ByteArray {
    val serializer = JsonSerializer()
    val GEOMETRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Geometry"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GEOMETRY_DESCRIPTOR)
    }

    // Null fields are left out of the object rather than written as JSON null.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.geometry?.let { field(GEOMETRY_DESCRIPTOR, it, ::serializeGeofenceGeometryDocument) }
    }
    return serializer.toByteArray()
}
