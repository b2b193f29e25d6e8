/*
 * Parses one nested error object into a BatchItemError, reading the Code and Message keys as
 * strings and skipping any other key. The caller passes a deserializer already positioned at the
 * object. After the call the stream sits just past that object, so callers such as the batch
 * delete error reader can continue with their own next key.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.BatchItemError
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeBatchItemErrorDocument(deserializer: Deserializer): BatchItemError {
    val builder = BatchItemError.Builder()
    val CODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Code"))
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CODE_DESCRIPTOR)
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CODE_DESCRIPTOR.index -> builder.code = deserializeString()
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                // A null index ends the object; unknown keys are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
