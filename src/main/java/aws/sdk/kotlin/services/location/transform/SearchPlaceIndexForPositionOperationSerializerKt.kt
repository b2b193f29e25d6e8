package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.SearchPlaceIndexForPositionRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeSearchPlaceIndexForPositionOperationBody(context: ExecutionContext, input: SearchPlaceIndexForPositionRequest): ByteArray {
    val serializer = JsonSerializer()
    val LANGUAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Language"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val POSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Position"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LANGUAGE_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(POSITION_DESCRIPTOR)
    }

    // Null fields are left out of the object rather than written as JSON null.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.language?.let { field(LANGUAGE_DESCRIPTOR, it) }
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.position?.let { list ->
            listField(POSITION_DESCRIPTOR) {
                for (el0 in list) serializeDouble(el0)
            }
        }
    }
    return serializer.toByteArray()
}
