// Part of the stand-in for the client runtime (see README): written from this project's calls.
package aws.sdk.kotlin.runtime.protocol.json

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/** Finds the error code and message of a JSON error response. A body that is not a JSON object throws. */
public object RestJsonErrorDeserializer {
    public fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        val names = listOf("code", "__type", "message", "Message")
        val fields = names.map { SdkFieldDescriptor(SerialKind.String, JsonSerialName(it)) }
        val found = arrayOfNulls<String>(names.size)
        if (payload != null && payload.isNotEmpty()) {
            JsonDeserializer(payload).deserializeStruct(SdkObjectDescriptor.build { fields.forEach { field(it) } }) {
                while (true) {
                    val index = findNextFieldIndex() ?: break
                    if (index >= 0) found[index] = deserializeString() else skipValue()
                }
            }
        }
        val code = headers["X-Amzn-Errortype"] ?: found[0] ?: found[1]
        return ErrorDetails(code?.substringBefore(':')?.substringAfterLast('#'), found[2] ?: found[3])
    }
}
