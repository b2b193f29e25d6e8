/*
 * Tests that the geofence operation serializers set the right HTTP method, path and exact JSON
 * body, and that their deserializers read ids, names and timestamps back out of response JSON. The
 * serializer tests compare the whole body string, so they pin field order and the leaving out of
 * null fields. One test feeds a GetGeofence response with unknown keys at several depths. The last
 * test covers the request model's copy, equality, hashCode and toString.
 */
package aws.sdk.kotlin.services.location

import aws.sdk.kotlin.services.location.model.BatchPutGeofenceRequest
import aws.sdk.kotlin.services.location.model.BatchPutGeofenceRequestEntry
import aws.sdk.kotlin.services.location.model.CreateGeofenceCollectionRequest
import aws.sdk.kotlin.services.location.model.GeofenceGeometry
import aws.sdk.kotlin.services.location.model.ListGeofenceCollectionsRequest
import aws.sdk.kotlin.services.location.model.PricingPlan
import aws.sdk.kotlin.services.location.model.PutGeofenceRequest
import aws.sdk.kotlin.services.location.model.UpdateGeofenceCollectionRequest
import aws.sdk.kotlin.services.location.transform.BatchPutGeofenceOperationSerializer
import aws.sdk.kotlin.services.location.transform.CreateGeofenceCollectionOperationDeserializer
import aws.sdk.kotlin.services.location.transform.CreateGeofenceCollectionOperationSerializer
import aws.sdk.kotlin.services.location.transform.GetGeofenceOperationDeserializer
import aws.sdk.kotlin.services.location.transform.PutGeofenceOperationDeserializer
import aws.sdk.kotlin.services.location.transform.PutGeofenceOperationSerializer
import aws.sdk.kotlin.services.location.transform.UpdateGeofenceCollectionOperationDeserializer
import aws.sdk.kotlin.services.location.transform.UpdateGeofenceCollectionOperationSerializer
import aws.sdk.kotlin.services.location.transform.deserializeBatchPutGeofenceSuccessDocument
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals

class GeofenceJobsTest {
    /**
     * The ring closes on itself: the first and last positions are both [0.0,0.0]. squareJson is
     * the exact JSON the serializers must write for it, and it is reused in the put and batch put
     * body checks.
     */
    private val square = GeofenceGeometry { polygon = listOf(listOf(listOf(0.0, 0.0), listOf(1.0, 0.0), listOf(1.0, 1.0), listOf(0.0, 0.0))) }
    private val squareJson = """{"Polygon":[[[0.0,0.0],[1.0,0.0],[1.0,1.0],[0.0,0.0]]]}"""

    @Test
    fun createGeofenceCollection(): Unit = runBlocking {
        // The body keys are expected in the order CollectionName, PricingPlan,
        // PricingPlanDataSource, and the enum is written by its name.
        val request = CreateGeofenceCollectionRequest { collectionName = "c1"; pricingPlan = PricingPlan.RequestBasedUsage; pricingPlanDataSource = "Here" }
        val http = CreateGeofenceCollectionOperationSerializer().serialize(context, request)
        assertEquals(HttpMethod.POST, http.method)
        assertEquals("/geofencing/v0/collections", http.url.path)
        assertEquals("""{"CollectionName":"c1","PricingPlan":"RequestBasedUsage","PricingPlanDataSource":"Here"}""", http.json())

        val json = """{"CollectionArn":"arn:c1","CollectionName":"c1","CreateTime":1700000000}"""
        val created = CreateGeofenceCollectionOperationDeserializer().deserialize(context, ok(json))
        assertEquals(listOf("arn:c1", "c1"), listOf(created.collectionArn, created.collectionName))
        // The response gives CreateTime as a bare number, 1700000000, and it must equal the
        // timestamp built from the same text.
        assertEquals(time("1700000000"), created.createTime)
    }

    @Test
    fun updateGeofenceCollection(): Unit = runBlocking {
        val request = UpdateGeofenceCollectionRequest { collectionName = "c1"; description = "new"; pricingPlan = PricingPlan.MobileAssetManagement }
        val http = UpdateGeofenceCollectionOperationSerializer().serialize(context, request)
        assertEquals(HttpMethod.PATCH, http.method)
        // collectionName goes into the path, and the next assertion shows it does not also appear
        // in the body.
        assertEquals("/geofencing/v0/collections/c1", http.url.path)
        assertEquals("""{"Description":"new","PricingPlan":"MobileAssetManagement"}""", http.json())

        val json = """{"CollectionArn":"arn:c1","CollectionName":"c1","UpdateTime":1700000005}"""
        val updated = UpdateGeofenceCollectionOperationDeserializer().deserialize(context, ok(json))
        assertEquals(listOf("arn:c1", "c1"), listOf(updated.collectionArn, updated.collectionName))
        assertEquals(time("1700000005"), updated.updateTime)
    }

    @Test
    fun putGeofence(): Unit = runBlocking {
        val http = PutGeofenceOperationSerializer().serialize(context, PutGeofenceRequest { collectionName = "c1"; geofenceId = "g1"; geometry = square })
        assertEquals(HttpMethod.PUT, http.method)
        assertEquals("/geofencing/v0/collections/c1/geofences/g1", http.url.path)
        // The Content-Type check shows the serializer adds a JSON content type whenever it writes
        // a body.
        assertEquals("application/json", http.headers["Content-Type"])
        assertEquals("""{"Geometry":$squareJson}""", http.json())

        // UpdateTime has a fractional part, .125, so this checks that fractional seconds are kept
        // and not cut to 1700000000.
        val json = """{"GeofenceId":"g1","CreateTime":1700000000,"UpdateTime":1700000000.125}"""
        val put = PutGeofenceOperationDeserializer().deserialize(context, ok(json))
        assertEquals("g1", put.geofenceId)
        assertEquals(time("1700000000"), put.createTime)
        assertEquals(time("1700000000.125"), put.updateTime)
    }

    @Test
    fun putSeveralGeofences(): Unit = runBlocking {
        // The second entry has no geometry, so its JSON object must hold only GeofenceId.
        val entries = listOf(BatchPutGeofenceRequestEntry { geofenceId = "g1"; geometry = square }, BatchPutGeofenceRequestEntry { geofenceId = "g2" })
        val http = BatchPutGeofenceOperationSerializer().serialize(context, BatchPutGeofenceRequest { collectionName = "c/1"; this.entries = entries })
        assertEquals(HttpMethod.POST, http.method)
        // The slash in "c/1" is encoded to %2F, so the collection name stays a single path
        // segment.
        assertEquals("/geofencing/v0/collections/c%2F1/put-geofences", http.url.path)
        assertEquals("""{"Entries":[{"GeofenceId":"g1","Geometry":$squareJson},{"GeofenceId":"g2"}]}""", http.json())

        // The success document reader is called directly on a JsonDeserializer over raw bytes,
        // without any HTTP response.
        val success = deserializeBatchPutGeofenceSuccessDocument(JsonDeserializer("""{"GeofenceId":"g1","CreateTime":10,"UpdateTime":20}""".encodeToByteArray()))
        assertEquals("g1", success.geofenceId)
        assertEquals(listOf(time("10"), time("20")), listOf(success.createTime, success.updateTime))
    }

    @Test
    fun getGeofenceSkipsUnknownKeysAtEveryDepth(): Unit = runBlocking {
        // Extra holds nested arrays, objects, true and null, and its own "Status":"WRONG"; all of
        // it must be skipped so that the later top-level Status gives ACTIVE. The polygon is
        // written with integers, such as 0 and 1.
        val json = """{"GeofenceId":"g1","Extra":{"Nested":[1,{"Deep":[true,null]}],"Status":"WRONG"},
            "Geometry":{"Circle":{"Center":[5,5]},"Polygon":[[[0,0],[1,0],[1,1],[0,0]]]},"Status":"ACTIVE","Tags":[],
            "CreateTime":1700000000,"UpdateTime":1700000001}"""
        val geofence = GetGeofenceOperationDeserializer().deserialize(context, ok(json))
        assertEquals("g1", geofence.geofenceId)
        // The integer coordinates must come back as the doubles in square.polygon, and the Circle
        // next to Polygon must not disturb that read.
        assertEquals(square.polygon, geofence.geometry!!.polygon)
        assertEquals("ACTIVE", geofence.status)
        assertEquals(listOf(time("1700000000"), time("1700000001")), listOf(geofence.createTime, geofence.updateTime))
    }

    @Test
    fun listGeofenceCollectionsRequestBuildsCopiesAndCompares() {
        // copy() must be equal and hash the same. copy with a block keeps maxResults = 10 and adds
        // nextToken, so the two differ, and toString lists the fields in a fixed format.
        val request = ListGeofenceCollectionsRequest { maxResults = 10 }
        assertEquals(request, request.copy())
        assertEquals(request.hashCode(), request.copy().hashCode())
        val next = request.copy { nextToken = "p2" }
        assertEquals(10, next.maxResults)
        assertEquals("p2", next.nextToken)
        assertNotEquals(request, next)
        assertEquals("ListGeofenceCollectionsRequest(maxResults=10,nextToken=p2)", next.toString())
    }
}
