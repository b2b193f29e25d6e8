/*
 * Reads a SearchPlaceIndexForPositionSummary from one JSON object on a shared Deserializer.
 * DataSource and Language are copied as strings, MaxResults is read as an Int, and Position is
 * collected into a List<Double>. Unknown keys are skipped, keys may come in any order, and the
 * function returns after the object closes.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.SearchPlaceIndexForPositionSummary
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeSearchPlaceIndexForPositionSummaryDocument(deserializer: Deserializer): SearchPlaceIndexForPositionSummary {
    val builder = SearchPlaceIndexForPositionSummary.Builder()
    val DATASOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DataSource"))
    val LANGUAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Language"))
    // MaxResults is declared as Integer, matching the deserializeInt call in the loop.
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val POSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Position"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATASOURCE_DESCRIPTOR)
        field(LANGUAGE_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(POSITION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DATASOURCE_DESCRIPTOR.index -> builder.dataSource = deserializeString()
                LANGUAGE_DESCRIPTOR.index -> builder.language = deserializeString()
                // The number is read by deserializeInt; a repeated key keeps the last value read.
                MAXRESULTS_DESCRIPTOR.index -> builder.maxResults = deserializeInt()
                POSITION_DESCRIPTOR.index -> builder.position =
                    deserializer.deserializeList(POSITION_DESCRIPTOR) {
                        // For [1.5, null, 3.0] this list ends up with two elements, because nulls
                        // are skipped rather than stored.
                        val col0 = mutableListOf<Double>()
                        while (hasNextElement()) {
                            // null elements are consumed and dropped
                            val el0 = if (nextHasValue()) { deserializeDouble() } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                // A null index ends the object; unknown keys are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Fields whose keys were absent are left as the builder had them.
    return builder.build()
}
