/*
 * Reads a SearchForSuggestionsResult from one JSON object, keeping only the Text key as a string
 * and skipping everything else. It ends once findNextFieldIndex reports the end of the object.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.SearchForSuggestionsResult
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeSearchForSuggestionsResultDocument(deserializer: Deserializer): SearchForSuggestionsResult {
    val builder = SearchForSuggestionsResult.Builder()
    val TEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Text"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TEXT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // A repeated Text key leaves the last string read in the builder.
                TEXT_DESCRIPTOR.index -> builder.text = deserializeString()
                // A null index ends the object; unknown keys are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
