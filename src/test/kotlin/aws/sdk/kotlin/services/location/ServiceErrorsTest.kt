/*
 * Tests how an error response becomes an exception: every operation deserializer shown must throw
 * the modeled exception type, with the code, message and request id from the response. The error
 * code can come from the X-Amzn-Errortype header or from the body's __type or code field. When
 * both are present the header wins, and any namespace prefix or ":"-suffix is removed from the
 * code. An unknown code, a body that is not JSON, or a missing code gives the base
 * LocationException.
 */
package aws.sdk.kotlin.services.location

import aws.sdk.kotlin.services.location.model.AccessDeniedException
import aws.sdk.kotlin.services.location.model.ConflictException
import aws.sdk.kotlin.services.location.model.InternalServerException
import aws.sdk.kotlin.services.location.model.LocationException
import aws.sdk.kotlin.services.location.model.ResourceNotFoundException
import aws.sdk.kotlin.services.location.model.ThrottlingException
import aws.sdk.kotlin.services.location.model.ValidationException
import aws.sdk.kotlin.services.location.transform.BatchDeleteDevicePositionHistoryOperationDeserializer
import aws.sdk.kotlin.services.location.transform.BatchGetDevicePositionOperationDeserializer
import aws.sdk.kotlin.services.location.transform.CalculateRouteMatrixOperationDeserializer
import aws.sdk.kotlin.services.location.transform.CreateGeofenceCollectionOperationDeserializer
import aws.sdk.kotlin.services.location.transform.CreateTrackerOperationDeserializer
import aws.sdk.kotlin.services.location.transform.DescribeTrackerOperationDeserializer
import aws.sdk.kotlin.services.location.transform.GetGeofenceOperationDeserializer
import aws.sdk.kotlin.services.location.transform.GetMapSpritesOperationDeserializer
import aws.sdk.kotlin.services.location.transform.GetMapStyleDescriptorOperationDeserializer
import aws.sdk.kotlin.services.location.transform.ListDevicePositionsOperationDeserializer
import aws.sdk.kotlin.services.location.transform.ListPlaceIndexesOperationDeserializer
import aws.sdk.kotlin.services.location.transform.ListTrackersOperationDeserializer
import aws.sdk.kotlin.services.location.transform.PutGeofenceOperationDeserializer
import aws.sdk.kotlin.services.location.transform.SearchPlaceIndexForPositionOperationDeserializer
import aws.sdk.kotlin.services.location.transform.SearchPlaceIndexForSuggestionsOperationDeserializer
import aws.sdk.kotlin.services.location.transform.UpdateGeofenceCollectionOperationDeserializer
import aws.sdk.kotlin.services.location.transform.UpdateMapOperationDeserializer
import aws.sdk.kotlin.services.location.transform.UpdateRouteCalculatorOperationDeserializer
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertNotNull
import kotlin.test.assertNull

class ServiceErrorsTest {
    /**
     * One shared deserializer serves as the target for the failure helper and is also one of the
     * entries in the list below.
     */
    private val putGeofence = PutGeofenceOperationDeserializer()

    /**
     * failure returns the thrown LocationException, or one of its subtypes, and the test fails if
     * nothing of that type is thrown.
     */
    private suspend fun failure(response: HttpResponse): LocationException =
        assertFailsWith<LocationException> { putGeofence.deserialize(context, response) }

    @Test
    fun everyOperationThrowsTheTypedErrorWithItsMetadata(): Unit = runBlocking {
        val deserializers = listOf(
            BatchDeleteDevicePositionHistoryOperationDeserializer(), BatchGetDevicePositionOperationDeserializer(),
            CalculateRouteMatrixOperationDeserializer(), CreateGeofenceCollectionOperationDeserializer(),
            CreateTrackerOperationDeserializer(), DescribeTrackerOperationDeserializer(), GetGeofenceOperationDeserializer(),
            GetMapSpritesOperationDeserializer(), GetMapStyleDescriptorOperationDeserializer(),
            ListDevicePositionsOperationDeserializer(), ListPlaceIndexesOperationDeserializer(), ListTrackersOperationDeserializer(),
            putGeofence, SearchPlaceIndexForPositionOperationDeserializer(), SearchPlaceIndexForSuggestionsOperationDeserializer(),
            UpdateGeofenceCollectionOperationDeserializer(), UpdateMapOperationDeserializer(), UpdateRouteCalculatorOperationDeserializer(),
        )
        for (deserializer in deserializers) {
            // The status is 429, the code comes only from the header, and the request id comes
            // from the X-Amzn-RequestId header.
            val response = response(429, """{"message":"slow down"}""", "x-amzn-errortype" to "ThrottlingException", "X-Amzn-RequestId" to "req-1")
            // The deserializer's class name is passed as the failure message, so a failing case
            // names the operation.
            val error = assertFailsWith<ThrottlingException>(deserializer::class.simpleName) { deserializer.deserialize(context, response) }
            assertEquals("slow down", error.message)
            // errorCode is the header value, errorMessage matches message, and requestId is
            // "req-1".
            assertEquals(listOf("ThrottlingException", "slow down", "req-1"), listOf(error.errorCode, error.errorMessage, error.requestId))
        }
    }

    @Test
    fun eachModeledCodeFromTheBodyPicksItsException(): Unit = runBlocking {
        val expected = mapOf(
            "ThrottlingException" to ThrottlingException::class, "AccessDeniedException" to AccessDeniedException::class,
            "InternalServerException" to InternalServerException::class, "ValidationException" to ValidationException::class,
            "ResourceNotFoundException" to ResourceNotFoundException::class, "ConflictException" to ConflictException::class,
        )
        for ((code, type) in expected) {
            val error = failure(response(400, """{"__type":"example.location#$code:http://internal/","message":"m-$code"}"""))
            assertEquals(type, error::class)
            assertEquals(code, error.errorCode)
            assertEquals("m-$code", error.message)
        }
        // A body with a plain code field and a capitalised Message key still selects
        // ValidationException.
        assertEquals(ValidationException::class, failure(response(400, """{"code":"ValidationException","Message":"M"}"""))::class)
    }

    @Test
    fun unknownCodeGivesALocationExceptionWithTheMessage(): Unit = runBlocking {
        // The header name is in mixed case. The code is not modeled, so the base type is thrown,
        // but it still keeps the header code and the body's Message.
        val error = failure(response(400, """{"Message":"brand new error"}""", "X-Amzn-Errortype" to "BrandNewException"))
        assertEquals(LocationException::class, error::class)
        assertEquals("brand new error", error.message)
        assertEquals("BrandNewException", error.errorCode)
    }

    @Test
    fun bodyThatIsNotJsonGivesALocationExceptionWithTheCause(): Unit = runBlocking {
        // An HTML body cannot be parsed as JSON. The base exception holds the parse failure as its
        // cause, a fixed message, the request id, the raw response with status 502, and no error
        // code.
        val error = failure(response(502, "<html>Bad Gateway</html>", "X-Amzn-RequestId" to "req-2"))
        assertEquals(LocationException::class, error::class)
        assertEquals("Failed to parse response as 'restJson1' error", error.message)
        assertNotNull(error.cause)
        assertEquals("req-2", error.requestId)
        assertNull(error.errorCode)
        assertEquals(502, error.response!!.status.value)
    }

    @Test
    fun headerCodeComesBeforeTheBodyCode(): Unit = runBlocking {
        val response = response(400, """{"code":"ThrottlingException","message":"bad input"}""", "X-Amzn-Errortype" to "ValidationException:http://internal/")
        val error = failure(response)
        assertIs<ValidationException>(error)
        assertEquals("ValidationException", error.errorCode)
        assertEquals("bad input", error.message)
    }

    @Test
    fun nonSuccessStatusNeverReachesTheBodyParser(): Unit = runBlocking {
        // The body looks like a success document, but a 500 status sends it to error handling.
        // Since no code is found, the base exception is thrown with a null errorCode.
        val error = failure(response(500, """{"GeofenceId":"g1","CreateTime":1700000000}"""))
        assertEquals(LocationException::class, error::class)
        assertNull(error.errorCode)
    }
}
