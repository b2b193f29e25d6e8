/*
 * Turns a BatchPutGeofenceRequest into an HTTP POST whose JSON body has one Entries array.
 * serializeBatchPutGeofenceOperationBody writes that array, handing each entry to
 * serializeBatchPutGeofenceRequestEntryDocument. BatchPutGeofenceOperationSerializer builds the
 * request: it puts the collection name into the URL path, attaches the body bytes, and sets a JSON
 * content type.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.BatchPutGeofenceRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Builds the descriptors on each call and writes one JSON object with the Entries field as its
 * only possible member.
 */
internal fun serializeBatchPutGeofenceOperationBody(context: ExecutionContext, input: BatchPutGeofenceRequest): ByteArray {
    val serializer = JsonSerializer()
    val ENTRIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Entries"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENTRIES_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null entries list leaves the Entries key out, so the body is just an empty object; a
        // non-null list is written as an array in list order.
        input.entries?.let { it1 ->
            listField(ENTRIES_DESCRIPTOR) {
                for (el0 in it1) {
                    // Each entry is wrapped so the entry serializer writes it as a nested object
                    // inside the array.
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeBatchPutGeofenceRequestEntryDocument))
                }
            }
        }
    }
    // Only after serializeStruct returns is the object closed, so the bytes are taken at this
    // point.
    return serializer.toByteArray()
}

class BatchPutGeofenceOperationSerializer : HttpSerialize<BatchPutGeofenceRequest> {
    override suspend fun serialize(context: ExecutionContext, input: BatchPutGeofenceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The label is encoded so a "/" in it stays inside one path segment; for example "c1"
            // gives "/geofencing/v0/collections/c1/put-geofences".
            path = listOf("geofencing", "v0", "collections", "${input.collectionName}".encodeLabel(), "put-geofences").joinToString(separator = "/", prefix = "/")
        }
        // The request body is encoded from the input alone; the context is passed through
        // unchanged.
        val payload = serializeBatchPutGeofenceOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type header that is already on the builder and adds
            // application/json only when none is present.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
