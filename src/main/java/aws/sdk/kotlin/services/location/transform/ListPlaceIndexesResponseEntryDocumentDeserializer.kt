/*
 * Fills a ListPlaceIndexesResponseEntry from one JSON object on a shared Deserializer. Three
 * string keys are copied as they are read, the two timestamp keys become Instant values, and any
 * other key is skipped. Keys can arrive in any order, and a key missing from the object leaves
 * that builder field untouched.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.ListPlaceIndexesResponseEntry
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializeListPlaceIndexesResponseEntryDocument(deserializer: Deserializer): ListPlaceIndexesResponseEntry {
    val builder = ListPlaceIndexesResponseEntry.Builder()
    val INDEXNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("IndexName"))
    val DATASOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DataSource"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    // CreateTime and UpdateTime are declared with the Timestamp kind; the loop below reads their
    // text and converts it.
    val CREATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreateTime"))
    val UPDATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdateTime"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(INDEXNAME_DESCRIPTOR)
        field(DATASOURCE_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(CREATETIME_DESCRIPTOR)
        field(UPDATETIME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Each index maps to exactly one builder field, so a repeated key just overwrites that
            // field.
            when (findNextFieldIndex()) {
                INDEXNAME_DESCRIPTOR.index -> builder.indexName = deserializeString()
                DATASOURCE_DESCRIPTOR.index -> builder.dataSource = deserializeString()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                // Both timestamps are read as strings and passed to Instant.fromEpochSeconds,
                // which treats the text as seconds since the epoch.
                CREATETIME_DESCRIPTOR.index -> builder.createTime = Instant.fromEpochSeconds(deserializeString())
                UPDATETIME_DESCRIPTOR.index -> builder.updateTime = Instant.fromEpochSeconds(deserializeString())
                // A null index ends the object; unknown keys are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // The builder decides what an entry with missing fields looks like; nothing here checks that a
    // field was set.
    return builder.build()
}
