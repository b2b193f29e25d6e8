/*
 * Reads one JSON object into a BatchPutGeofenceSuccess through its builder. It matches the
 * CreateTime, GeofenceId and UpdateTime keys to builder properties and ignores any other key.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.BatchPutGeofenceSuccess
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

fun deserializeBatchPutGeofenceSuccessDocument(deserializer: Deserializer): BatchPutGeofenceSuccess {
    val builder = BatchPutGeofenceSuccess.Builder()
    val CREATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreateTime"))
    val GEOFENCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("GeofenceId"))
    val UPDATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdateTime"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATETIME_DESCRIPTOR)
        field(GEOFENCEID_DESCRIPTOR)
        field(UPDATETIME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Each pass reads one key and its value; the loop runs until the object has no more
        // fields.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The timestamp is read as a string and parsed as seconds since the epoch.
                CREATETIME_DESCRIPTOR.index -> builder.createTime = Instant.fromEpochSeconds(deserializeString())
                GEOFENCEID_DESCRIPTOR.index -> builder.geofenceId = deserializeString()
                UPDATETIME_DESCRIPTOR.index -> builder.updateTime = Instant.fromEpochSeconds(deserializeString())
                // A null index marks the end of the object.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Any key that was absent leaves its property at the builder's default.
    return builder.build()
}
