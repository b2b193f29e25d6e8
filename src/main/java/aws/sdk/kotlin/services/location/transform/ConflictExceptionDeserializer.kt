/*
 * Builds a ConflictException from an HTTP error response. deserialize reads the whole body, and if
 * bytes come back, deserializeConflictExceptionError scans the JSON object for the lowercase
 * message key. It copies that string into the builder and skips every other key, and build then
 * creates the exception.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.ConflictException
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

internal class ConflictExceptionDeserializer : HttpDeserialize<ConflictException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ConflictException {
        val builder = ConflictException.Builder()
        // A response with no body still gives the exception, with message unset.
        response.body.readAll()?.let { deserializeConflictExceptionError(builder, it) }
        return builder.build()
    }
}

internal fun deserializeConflictExceptionError(builder: ConflictException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Only message is mapped, so the error body's other keys never reach the exception.
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(MESSAGE_DESCRIPTOR)
        }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Example: for {"message":"in use"} the first pass sets message and the next returns
            // null, ending the loop. An empty object {} gives an exception with message unset.
            when (findNextFieldIndex()) {
            MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
