/*
 * Turns an HTTP error response into a ResourceNotFoundException. deserialize reads the whole body,
 * passes the bytes to deserializeResourceNotFoundExceptionError to fill the builder, and then
 * builds the exception. The helper parses the bytes as one JSON object and copies only the message
 * key into the builder, so the body must be read before build is called.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.ResourceNotFoundException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class ResourceNotFoundExceptionDeserializer : HttpDeserialize<ResourceNotFoundException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ResourceNotFoundException {
        val builder = ResourceNotFoundException.Builder()
        // A response with no body still gives the exception, with message unset.
        response.body.readAll()?.let { deserializeResourceNotFoundExceptionError(builder, it) }
        return builder.build()
    }
}

/**
 * Writes into the caller's builder rather than returning a result, so the caller builds the
 * exception once the fields are set.
 */
internal fun deserializeResourceNotFoundExceptionError(builder: ResourceNotFoundException.Builder, payload: ByteArray) {
    // A new JsonDeserializer means the payload is parsed from its first byte, independently of any
    // other reader.
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                // Reading ends when the object has no more keys; keys other than message are
                // passed to skipValue so the parser stays aligned.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
