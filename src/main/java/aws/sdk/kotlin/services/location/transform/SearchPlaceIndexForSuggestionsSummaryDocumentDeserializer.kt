/*
 * Reads a SearchPlaceIndexForSuggestionsSummary from one JSON object on a shared Deserializer. The
 * three strings and MaxResults are read directly into the builder, while BiasPosition, FilterBBox
 * and FilterCountries are each built by their own deserializeList call into a new list. Every list
 * reader skips null elements, so a list can be shorter than its JSON array. Unknown keys are
 * skipped, keys may arrive in any order, and the loop ends when the object has no keys left.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.SearchPlaceIndexForSuggestionsSummary
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeSearchPlaceIndexForSuggestionsSummaryDocument(deserializer: Deserializer): SearchPlaceIndexForSuggestionsSummary {
    val builder = SearchPlaceIndexForSuggestionsSummary.Builder()
    // Seven descriptors are registered below; three are lists, and the loop gives each list key
    // its own collecting block.
    val BIASPOSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("BiasPosition"))
    val DATASOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DataSource"))
    val FILTERBBOX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("FilterBBox"))
    val FILTERCOUNTRIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("FilterCountries"))
    val LANGUAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Language"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val TEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Text"))
    // The order of the field calls sets the index each descriptor gets, which is what the when
    // branches compare against.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BIASPOSITION_DESCRIPTOR)
        field(DATASOURCE_DESCRIPTOR)
        field(FILTERBBOX_DESCRIPTOR)
        field(FILTERCOUNTRIES_DESCRIPTOR)
        field(LANGUAGE_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(TEXT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Each branch reads exactly one value for its key, so the next findNextFieldIndex call
            // starts at the following key.
            when (findNextFieldIndex()) {
                BIASPOSITION_DESCRIPTOR.index -> builder.biasPosition =
                    deserializer.deserializeList(BIASPOSITION_DESCRIPTOR) {
                        // For BiasPosition [4.0, null, 5.0] the stored list holds 4.0 and 5.0, in
                        // input order.
                        val col0 = mutableListOf<Double>()
                        while (hasNextElement()) {
                            // null elements are consumed and dropped
                            val el0 = if (nextHasValue()) { deserializeDouble() } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                DATASOURCE_DESCRIPTOR.index -> builder.dataSource = deserializeString()
                FILTERBBOX_DESCRIPTOR.index -> builder.filterBBox =
                    deserializer.deserializeList(FILTERBBOX_DESCRIPTOR) {
                        // FilterBBox is collected the same way as BiasPosition, but into its own
                        // new list, so the two never share elements.
                        val col0 = mutableListOf<Double>()
                        while (hasNextElement()) {
                            // null elements are consumed and dropped
                            val el0 = if (nextHasValue()) { deserializeDouble() } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                FILTERCOUNTRIES_DESCRIPTOR.index -> builder.filterCountries =
                    deserializer.deserializeList(FILTERCOUNTRIES_DESCRIPTOR) {
                        // FilterCountries holds strings; an array such as ["A", null, "B"] yields
                        // two entries, "A" and "B".
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            // null elements are consumed and dropped
                            val el0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                LANGUAGE_DESCRIPTOR.index -> builder.language = deserializeString()
                // MaxResults is read as an Int; like every field here, a repeated key keeps the
                // last value read.
                MAXRESULTS_DESCRIPTOR.index -> builder.maxResults = deserializeInt()
                TEXT_DESCRIPTOR.index -> builder.text = deserializeString()
                // A null index ends the object; unknown keys are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // A key missing from the object leaves that field as the builder had it; nothing here checks
    // which fields were set.
    return builder.build()
}
