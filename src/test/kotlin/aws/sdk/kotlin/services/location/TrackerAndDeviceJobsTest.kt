/*
 * Tests the location tracker and device-position operations at the HTTP level, without a client or
 * a network. Each test either runs an operation's serializer and checks the method, path, headers
 * and exact JSON body, or passes a canned 200 response to the operation's deserializer and checks
 * the fields it reads back. Every test runs in runBlocking because serialize, deserialize and the
 * body reader are suspend functions.
 */
package aws.sdk.kotlin.services.location

import aws.sdk.kotlin.services.location.model.BatchDeleteDevicePositionHistoryRequest
import aws.sdk.kotlin.services.location.model.CreateTrackerRequest
import aws.sdk.kotlin.services.location.model.GetDevicePositionRequest
import aws.sdk.kotlin.services.location.model.ListTrackersRequest
import aws.sdk.kotlin.services.location.model.PricingPlan
import aws.sdk.kotlin.services.location.transform.BatchDeleteDevicePositionHistoryOperationDeserializer
import aws.sdk.kotlin.services.location.transform.BatchDeleteDevicePositionHistoryOperationSerializer
import aws.sdk.kotlin.services.location.transform.BatchGetDevicePositionOperationDeserializer
import aws.sdk.kotlin.services.location.transform.CreateTrackerOperationDeserializer
import aws.sdk.kotlin.services.location.transform.CreateTrackerOperationSerializer
import aws.sdk.kotlin.services.location.transform.DescribeTrackerOperationDeserializer
import aws.sdk.kotlin.services.location.transform.GetDevicePositionOperationSerializer
import aws.sdk.kotlin.services.location.transform.ListDevicePositionsOperationDeserializer
import aws.sdk.kotlin.services.location.transform.ListTrackersOperationDeserializer
import aws.sdk.kotlin.services.location.transform.ListTrackersOperationSerializer
import aws.smithy.kotlin.runtime.http.HttpMethod
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

class TrackerAndDeviceJobsTest {
    @Test
    fun createTracker(): Unit = runBlocking {
        val request = CreateTrackerRequest { trackerName = "t1"; description = "fleet"; pricingPlan = PricingPlan.MobileAssetTracking }
        val http = CreateTrackerOperationSerializer().serialize(context, request)
        assertEquals(HttpMethod.POST, http.method)
        assertEquals("/tracking/v0/trackers", http.url.path)
        assertEquals("application/json", http.headers["Content-Type"])
        // The body is compared as one exact string, so a change in key order, in spacing or in
        // which optional fields are written makes this check fail.
        assertEquals("""{"TrackerName":"t1","Description":"fleet","PricingPlan":"MobileAssetTracking"}""", http.json())

        // CreateTime arrives as a JSON number with a fraction, and the comparison with
        // time("1700000000.25") shows that the quarter second is kept rather than cut off.
        val created = CreateTrackerOperationDeserializer()
            .deserialize(context, ok("""{"TrackerArn":"arn:t1","TrackerName":"t1","CreateTime":1700000000.25}"""))
        assertEquals("arn:t1", created.trackerArn)
        assertEquals("t1", created.trackerName)
        assertEquals(time("1700000000.25"), created.createTime)
    }

    @Test
    fun describeTracker(): Unit = runBlocking {
        // CreateTime is a JSON number and UpdateTime is a quoted string; both must parse as epoch
        // seconds, 1700000000 and 1700000100.
        val json = """{"TrackerName":"t1","TrackerArn":"arn:t1","Description":"fleet","CreateTime":1700000000,"UpdateTime":"1700000100"}"""
        val tracker = DescribeTrackerOperationDeserializer().deserialize(context, ok(json))
        assertEquals("t1", tracker.trackerName)
        assertEquals("arn:t1", tracker.trackerArn)
        assertEquals("fleet", tracker.description)
        assertEquals(time("1700000000"), tracker.createTime)
        assertEquals(time("1700000100"), tracker.updateTime)
    }

    @Test
    fun listTrackersPageByPage(): Unit = runBlocking {
        // maxResults = 1 must be written as the JSON integer 1, not as 1.0, and nextToken must
        // pass through unchanged.
        val http = ListTrackersOperationSerializer().serialize(context, ListTrackersRequest { maxResults = 1; nextToken = "p2" })
        assertEquals(HttpMethod.POST, http.method)
        assertEquals("/tracking/v0/list-trackers", http.url.path)
        assertEquals("""{"MaxResults":1,"NextToken":"p2"}""", http.json())

        val deserializer = ListTrackersOperationDeserializer()
        val first = deserializer.deserialize(context, ok("""{"Entries":[{"TrackerName":"a","Description":"d","CreateTime":1,"UpdateTime":2}],"NextToken":"p2"}"""))
        assertEquals("p2", first.nextToken)
        val entry = first.entries!!.single()
        assertEquals(listOf("a", "d"), listOf(entry.trackerName, entry.description))
        assertEquals(time("2"), entry.updateTime)
        // A page with no NextToken gives a null token, which marks it as the last page.
        val last = deserializer.deserialize(context, ok("""{"Entries":[{"TrackerName":"b"}]}"""))
        assertEquals("b", last.entries!!.single().trackerName)
        assertNull(last.nextToken)
    }

    @Test
    fun getDevicePositionKeepsEachLabelOneSegment(): Unit = runBlocking {
        // The device id holds a slash, a space, a tilde and a non-ASCII letter, so each one tests
        // how the label is encoded.
        val request = GetDevicePositionRequest { trackerName = "t1"; deviceId = "a/b c~é" }
        val http = GetDevicePositionOperationSerializer().serialize(context, request)
        assertEquals(HttpMethod.GET, http.method)
        // Only the device label changes. '/' becomes %2F and the space becomes %20, so the id
        // cannot split into extra segments. '~' stays as it is. é is two UTF-8 bytes, C3 A9,
        // written as %C3%A9.
        assertEquals("/tracking/v0/trackers/t1/devices/a%2Fb%20c~%C3%A9/positions/latest", http.url.path)
        // A GET carries no body, so json() gives null and no Content-Type header is set.
        assertNull(http.json())
        assertNull(http.headers["Content-Type"])
    }

    @Test
    fun batchGetDevicePositionDropsNullsAndReadsErrors(): Unit = runBlocking {
        // The list has a JSON null between two positions. d1 gives its time as a number, d2 gives
        // its time as a quoted string with half a second, and d2's position uses integers.
        val json = """{"DevicePositions":[
            {"DeviceId":"d1","Position":[-123.1,49.2],"Accuracy":{"Horizontal":5.5},"SampleTime":1700000000},
            null,
            {"DeviceId":"d2","Position":[1,2],"SampleTime":"1700000001.5","PositionProperties":{"k":"v"}}],
            "Errors":[{"DeviceId":"d3","Error":{"Code":"ResourceNotFoundError","Message":"no such device"}}]}"""
        val result = BatchGetDevicePositionOperationDeserializer().deserialize(context, ok(json))
        // The also block checks the size before the two entries are destructured, so a third entry
        // or a kept null fails here instead of being ignored.
        val (first, second) = result.devicePositions!!.also { assertEquals(2, it.size) }
        assertEquals(listOf(-123.1, 49.2), first.position)
        assertEquals(5.5, first.accuracy!!.horizontal)
        assertEquals(time("1700000000"), first.sampleTime)
        // The integer coordinates [1,2] come back as the doubles 1.0 and 2.0.
        assertEquals(listOf(1.0, 2.0), second.position)
        assertEquals(time("1700000001.5"), second.sampleTime)
        assertEquals(mapOf("k" to "v"), second.positionProperties)
        // Errors are read as a separate list; each entry holds a device id and a nested Error with
        // a code and a message.
        val error = result.errors!!.single()
        assertEquals("d3", error.deviceId)
        assertEquals("ResourceNotFoundError", error.error!!.code)
        assertEquals("no such device", error.error!!.message)
    }

    @Test
    fun listDevicePositionsPrintsPositionsRedacted(): Unit = runBlocking {
        // toString must hide Position and the driver property but must show Accuracy and
        // NextToken.
        val json = """{"Entries":[{"DeviceId":"d1","Position":[-123.456,49.789],"Accuracy":{"Horizontal":3.0},
            "PositionProperties":{"driver":"ann"},"SampleTime":1700000000}],"NextToken":"n"}"""
        val result = ListDevicePositionsOperationDeserializer().deserialize(context, ok(json))
        val entry = result.entries!!.single()
        // The parsed model still holds the raw coordinates and properties; only its string form
        // hides them.
        assertEquals(listOf(-123.456, 49.789), entry.position)
        assertEquals(mapOf("driver" to "ann"), entry.positionProperties)
        val printed = result.toString()
        assertTrue("position=*** Sensitive Data Redacted ***" in printed, printed)
        assertTrue("accuracy=PositionalAccuracy(horizontal=3.0)" in printed, printed)
        // Neither a coordinate nor the property value may appear anywhere in the printed text.
        assertFalse("123.456" in printed || "ann" in printed, printed)
        assertTrue("nextToken=n" in printed, printed)
    }

    @Test
    fun deleteDevicePositionHistory(): Unit = runBlocking {
        // trackerName goes into the path and only DeviceIds goes into the body, as the next two
        // checks require.
        val request = BatchDeleteDevicePositionHistoryRequest { trackerName = "t1"; deviceIds = listOf("a", "b") }
        val http = BatchDeleteDevicePositionHistoryOperationSerializer().serialize(context, request)
        assertEquals(HttpMethod.POST, http.method)
        assertEquals("/tracking/v0/trackers/t1/delete-positions", http.url.path)
        assertEquals("""{"DeviceIds":["a","b"]}""", http.json())

        // The trailing null in Errors is dropped, so single() finds only device b's error.
        val json = """{"Errors":[{"DeviceId":"b","Error":{"Code":"InternalServerError","Message":"retry"}},null]}"""
        val result = BatchDeleteDevicePositionHistoryOperationDeserializer().deserialize(context, ok(json))
        val error = result.errors!!.single()
        assertEquals("b", error.deviceId)
        assertEquals(listOf("InternalServerError", "retry"), listOf(error.error!!.code, error.error!!.message))
    }
}
