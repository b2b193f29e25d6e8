/*
 * Fills a ListTrackersResponseEntry from one JSON object on a shared Deserializer. TrackerName and
 * Description are copied as strings, CreateTime and UpdateTime become Instant values, and all
 * other keys are skipped. The loop runs until findNextFieldIndex reports that the object has no
 * keys left.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.ListTrackersResponseEntry
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializeListTrackersResponseEntryDocument(deserializer: Deserializer): ListTrackersResponseEntry {
    val builder = ListTrackersResponseEntry.Builder()
    val TRACKERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TrackerName"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val CREATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreateTime"))
    val UPDATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdateTime"))
    // The descriptors are registered here so that findNextFieldIndex can return their indexes for
    // the matching keys.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TRACKERNAME_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(CREATETIME_DESCRIPTOR)
        field(UPDATETIME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Key order in the JSON does not matter; a repeated key leaves the last value read in
            // the builder.
            when (findNextFieldIndex()) {
                TRACKERNAME_DESCRIPTOR.index -> builder.trackerName = deserializeString()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                // Timestamp text goes through Instant.fromEpochSeconds, so it is read as seconds
                // since the epoch.
                CREATETIME_DESCRIPTOR.index -> builder.createTime = Instant.fromEpochSeconds(deserializeString())
                UPDATETIME_DESCRIPTOR.index -> builder.updateTime = Instant.fromEpochSeconds(deserializeString())
                // A null index ends the object; unknown keys are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
