// Plays the runtime's part for one operation, PutGeofence: serializes a request, then hands a
// success response and an error response to the operation's deserializer.
package example

import aws.sdk.kotlin.services.location.model.GeofenceGeometry
import aws.sdk.kotlin.services.location.model.LocationException
import aws.sdk.kotlin.services.location.model.PutGeofenceRequest
import aws.sdk.kotlin.services.location.transform.PutGeofenceOperationDeserializer
import aws.sdk.kotlin.services.location.transform.PutGeofenceOperationSerializer
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import kotlinx.coroutines.runBlocking

/**
 * runBlocking gives main a coroutine and blocks the thread until every step below has finished.
 * The one ExecutionContext is passed to the serializer and to both deserializer calls.
 */
fun main(): Unit = runBlocking {
    val context = ExecutionContext()
    val request = PutGeofenceRequest {
        collectionName = "fleet"
        geofenceId = "depot"
        geometry = GeofenceGeometry {
            // This is one ring of four positions, and the last position repeats the first, so the
            // ring is closed.
            polygon = listOf(listOf(listOf(-123.1, 49.2), listOf(-123.0, 49.2), listOf(-123.0, 49.3), listOf(-123.1, 49.2)))
        }
    }
    // The printed lines show what the serializer put in the request: the method and path, the
    // Content-Type header, then the whole body decoded as UTF-8 text.
    val http = PutGeofenceOperationSerializer().serialize(context, request)
    println("${http.method} ${http.url.path}")
    println("Content-Type: ${http.headers["Content-Type"]}")
    println(http.body.readAll()!!.decodeToString())

    // One deserializer instance handles both the success response and the error response below.
    val deserializer = PutGeofenceOperationDeserializer()
    // Both timestamps are JSON numbers, and one has a fractional part. The print below shows the
    // Instant each one became.
    val success = """{"GeofenceId":"depot","CreateTime":1700000000.5,"UpdateTime":1700000100}"""
    val response = deserializer.deserialize(context, HttpResponse(HttpStatusCode(200), Headers(), ByteArrayContent(success.encodeToByteArray())))
    println("PutGeofenceResponse(geofenceId=${response.geofenceId}, createTime=${response.createTime}, updateTime=${response.updateTime})")

    val headers = Headers("X-Amzn-Errortype" to "ResourceNotFoundException", "X-Amzn-RequestId" to "req-42")
    val error = HttpResponse(HttpStatusCode(404), headers, ByteArrayContent("""{"message":"no collection named fleet"}""".encodeToByteArray()))
    // Only LocationException is caught, so any other exception from the error response would end
    // main. The print names the concrete subclass that was thrown.
    try {
        deserializer.deserialize(context, error)
    } catch (e: LocationException) {
        println("${e::class.simpleName}: ${e.message} (error code ${e.errorCode}, request id ${e.requestId})")
    }
}
