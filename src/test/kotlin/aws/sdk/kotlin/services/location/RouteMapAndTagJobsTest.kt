/*
 * Tests the routing, map and tagging operations: the route matrix and leg geometry readers, the
 * truck option writers, and the request and response mapping for GetMapSprites,
 * GetMapStyleDescriptor, UpdateMap and TagResource. The deserializers drop null elements from
 * nested arrays but keep empty ones. The binary operations return the raw body bytes and the
 * response content type. Path labels are checked after percent-encoding for a space, "@", ":" and
 * "/".
 */
package aws.sdk.kotlin.services.location

import aws.sdk.kotlin.services.location.model.DescribeRouteCalculatorRequest
import aws.sdk.kotlin.services.location.model.DimensionUnit
import aws.sdk.kotlin.services.location.model.GetMapSpritesRequest
import aws.sdk.kotlin.services.location.model.PricingPlan
import aws.sdk.kotlin.services.location.model.TagResourceRequest
import aws.sdk.kotlin.services.location.model.TruckDimensions
import aws.sdk.kotlin.services.location.model.TruckWeight
import aws.sdk.kotlin.services.location.model.UpdateMapRequest
import aws.sdk.kotlin.services.location.model.VehicleWeightUnit
import aws.sdk.kotlin.services.location.transform.CalculateRouteMatrixOperationDeserializer
import aws.sdk.kotlin.services.location.transform.DescribeRouteCalculatorOperationSerializer
import aws.sdk.kotlin.services.location.transform.GetMapSpritesOperationDeserializer
import aws.sdk.kotlin.services.location.transform.GetMapSpritesOperationSerializer
import aws.sdk.kotlin.services.location.transform.GetMapStyleDescriptorOperationDeserializer
import aws.sdk.kotlin.services.location.transform.TagResourceOperationSerializer
import aws.sdk.kotlin.services.location.transform.UpdateMapOperationDeserializer
import aws.sdk.kotlin.services.location.transform.UpdateMapOperationSerializer
import aws.sdk.kotlin.services.location.transform.UpdateRouteCalculatorOperationDeserializer
import aws.sdk.kotlin.services.location.transform.deserializeLegGeometryDocument
import aws.sdk.kotlin.services.location.transform.serializeTruckDimensionsDocument
import aws.sdk.kotlin.services.location.transform.serializeTruckWeightDocument
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertNull

class RouteMapAndTagJobsTest {
    @Test
    fun calculateRouteMatrix(): Unit = runBlocking {
        // The first row holds a cell, a null and an error cell, so it must give two cells. The
        // second row is empty and must stay an empty list. The null inside [3,null,4] must be
        // dropped, giving [3.0,4.0].
        val json = """{"RouteMatrix":[[{"Distance":1.5,"DurationSeconds":90},null,{"Error":{"Code":"RouteNotFound","Message":"no route"}}],[]],
            "SnappedDeparturePositions":[[1,2],[3,null,4]],"SnappedDestinationPositions":[[5,6]],
            "Summary":{"DataSource":"Here","DistanceUnit":"Kilometers","ErrorCount":1,"RouteCount":2}}"""
        val matrix = CalculateRouteMatrixOperationDeserializer().deserialize(context, ok(json))
        // The two rows are taken apart by destructuring after the size check.
        val (row, empty) = matrix.routeMatrix!!.also { assertEquals(2, it.size) }
        assertEquals(2, row.size)
        // DurationSeconds is the integer 90 and is compared as the double 90.0.
        assertEquals(listOf(1.5, 90.0), listOf(row[0].distance, row[0].durationSeconds))
        assertEquals(listOf("RouteNotFound", "no route"), listOf(row[1].error!!.code, row[1].error!!.message))
        assertEquals(emptyList(), empty)
        assertEquals(listOf(listOf(1.0, 2.0), listOf(3.0, 4.0)), matrix.snappedDeparturePositions)
        assertEquals(listOf(listOf(5.0, 6.0)), matrix.snappedDestinationPositions)
        val summary = matrix.summary!!
        assertEquals(listOf<Any?>("Here", "Kilometers", 1, 2), listOf(summary.dataSource, summary.distanceUnit, summary.errorCount, summary.routeCount))
    }

    @Test
    fun describeRouteCalculator(): Unit = runBlocking {
        val http = DescribeRouteCalculatorOperationSerializer().serialize(context, DescribeRouteCalculatorRequest { calculatorName = "calc 1" })
        assertEquals(HttpMethod.GET, http.method)
        // The space in "calc 1" is encoded as %20. A GET writes no body, so json() gives null.
        assertEquals("/routes/v0/calculators/calc%201", http.url.path)
        assertNull(http.json())
    }

    @Test
    fun updateRouteCalculator(): Unit = runBlocking {
        val json = """{"CalculatorArn":"arn:calc","CalculatorName":"calc","UpdateTime":1700000000}"""
        val updated = UpdateRouteCalculatorOperationDeserializer().deserialize(context, ok(json))
        assertEquals(listOf("arn:calc", "calc"), listOf(updated.calculatorArn, updated.calculatorName))
        assertEquals(time("1700000000"), updated.updateTime)
    }

    @Test
    fun legGeometryAndTruckOptions() {
        // The inner null is dropped, leaving [3.0,4.0], and the unknown key Other is skipped.
        val leg = deserializeLegGeometryDocument(JsonDeserializer("""{"LineString":[[1.0,2.0],[3.0,null,4.0]],"Other":1}""".encodeToByteArray()))
        assertEquals(listOf(listOf(1.0, 2.0), listOf(3.0, 4.0)), leg.lineString)

        val dimensions = JsonSerializer()
        serializeTruckDimensionsDocument(dimensions, TruckDimensions { height = 4.0; length = 15.5; unit = DimensionUnit.Meters })
        // height is set before length, but Length is written first, so the document serializer
        // decides the key order, not the builder.
        assertEquals("""{"Length":15.5,"Height":4.0,"Unit":"Meters"}""", dimensions.toByteArray().decodeToString())
        val weight = JsonSerializer()
        serializeTruckWeightDocument(weight, TruckWeight { total = 9000.0; unit = VehicleWeightUnit.Pounds })
        assertEquals("""{"Total":9000.0,"Unit":"Pounds"}""", weight.toByteArray().decodeToString())
    }

    @Test
    fun getMapSprites(): Unit = runBlocking {
        val http = GetMapSpritesOperationSerializer().serialize(context, GetMapSpritesRequest { mapName = "m1"; fileName = "sprites@2x.png" })
        assertEquals(HttpMethod.GET, http.method)
        // The "@" in the file name is encoded as %40.
        assertEquals("/maps/v0/maps/m1/sprites/sprites%402x.png", http.url.path)

        val png = byteArrayOf(-119, 80, 78, 71)
        val sprites = GetMapSpritesOperationDeserializer()
            .deserialize(context, HttpResponse(HttpStatusCode(200), Headers("content-type" to "image/png"), ByteArrayContent(png)))
        // The body bytes must come back unchanged as the blob.
        assertContentEquals(png, sprites.blob)
        assertEquals("image/png", sprites.contentType)
    }

    @Test
    fun getMapStyleDescriptor(): Unit = runBlocking {
        val style = """{"version":8,"layers":[]}"""
        val descriptor = GetMapStyleDescriptorOperationDeserializer().deserialize(context, response(200, style, "Content-Type" to "application/json"))
        // The style JSON is not parsed; it comes back as the raw bytes of the body.
        assertEquals(style, descriptor.blob!!.decodeToString())
        assertEquals("application/json", descriptor.contentType)
    }

    @Test
    fun updateMap(): Unit = runBlocking {
        val http = UpdateMapOperationSerializer().serialize(context, UpdateMapRequest { mapName = "m1"; pricingPlan = PricingPlan.RequestBasedUsage })
        assertEquals(HttpMethod.PATCH, http.method)
        assertEquals("/maps/v0/maps/m1", http.url.path)
        // mapName goes into the path, so the body holds only PricingPlan.
        assertEquals("""{"PricingPlan":"RequestBasedUsage"}""", http.json())

        val updated = UpdateMapOperationDeserializer().deserialize(context, ok("""{"MapArn":"arn:m1","MapName":"m1","UpdateTime":1700000000}"""))
        assertEquals(listOf("arn:m1", "m1"), listOf(updated.mapArn, updated.mapName))
        assertEquals(time("1700000000"), updated.updateTime)
    }

    @Test
    fun tagResource(): Unit = runBlocking {
        val request = TagResourceRequest { resourceArn = "arn:x:tracker/t1"; tags = mapOf("team" to "geo", "env" to "dev") }
        val http = TagResourceOperationSerializer().serialize(context, request)
        assertEquals(HttpMethod.POST, http.method)
        // ":" and "/" in the ARN are encoded, so the whole ARN is one path segment after "tags".
        assertEquals("/tags/arn%3Ax%3Atracker%2Ft1", http.url.path)
        assertEquals("application/json", http.headers["Content-Type"])
        assertEquals("""{"Tags":{"team":"geo","env":"dev"}}""", http.json())
    }
}
