/*
 * Writes one BatchPutGeofenceRequestEntry as a JSON object with GeofenceId and Geometry keys, each
 * present only when its property is non-null. The operation body serializer calls it once for each
 * element of Entries.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.BatchPutGeofenceRequestEntry
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeBatchPutGeofenceRequestEntryDocument(serializer: Serializer, input: BatchPutGeofenceRequestEntry) {
    val GEOFENCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("GeofenceId"))
    val GEOMETRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Geometry"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GEOFENCEID_DESCRIPTOR)
        field(GEOMETRY_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null id leaves the GeofenceId key out instead of writing a JSON null.
        input.geofenceId?.let { field(GEOFENCEID_DESCRIPTOR, it) }
        // Geometry is a nested struct, so serializeGeofenceGeometryDocument writes its own object
        // inside this one.
        input.geometry?.let { it1 -> field(GEOMETRY_DESCRIPTOR, it1, ::serializeGeofenceGeometryDocument) }
    }
}
