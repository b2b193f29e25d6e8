/*
 * Tests the place index operations: the method, path and exact JSON body each request serializer
 * writes, and how the response deserializers turn nested JSON into model objects. The list and
 * search responses contain null elements inside arrays; the tests expect those to be dropped, not
 * kept as nulls. Integer JSON numbers are read into double fields. Two tests check the models'
 * copy, equals, hashCode and toString, including the redaction of sensitive fields when printed.
 */
package aws.sdk.kotlin.services.location

import aws.sdk.kotlin.services.location.model.DataSourceConfiguration
import aws.sdk.kotlin.services.location.model.DescribePlaceIndexResponse
import aws.sdk.kotlin.services.location.model.ListPlaceIndexesRequest
import aws.sdk.kotlin.services.location.model.SearchPlaceIndexForPositionRequest
import aws.sdk.kotlin.services.location.model.SearchPlaceIndexForSuggestionsRequest
import aws.sdk.kotlin.services.location.model.SearchPlaceIndexForTextRequest
import aws.sdk.kotlin.services.location.model.SearchPlaceIndexForTextResponse
import aws.sdk.kotlin.services.location.model.UpdatePlaceIndexRequest
import aws.sdk.kotlin.services.location.transform.ListPlaceIndexesOperationDeserializer
import aws.sdk.kotlin.services.location.transform.ListPlaceIndexesOperationSerializer
import aws.sdk.kotlin.services.location.transform.SearchPlaceIndexForPositionOperationDeserializer
import aws.sdk.kotlin.services.location.transform.SearchPlaceIndexForPositionOperationSerializer
import aws.sdk.kotlin.services.location.transform.SearchPlaceIndexForSuggestionsOperationDeserializer
import aws.sdk.kotlin.services.location.transform.SearchPlaceIndexForSuggestionsOperationSerializer
import aws.sdk.kotlin.services.location.transform.UpdatePlaceIndexOperationSerializer
import aws.smithy.kotlin.runtime.http.HttpMethod
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotEquals
import kotlin.test.assertTrue

class PlaceIndexJobsTest {
    @Test
    fun listPlaceIndexes(): Unit = runBlocking {
        // Only nextToken is set, so the body holds only NextToken; a null maxResults is left out.
        val http = ListPlaceIndexesOperationSerializer().serialize(context, ListPlaceIndexesRequest { nextToken = "p2" })
        assertEquals(HttpMethod.POST, http.method)
        assertEquals("/places/v0/list-indexes", http.url.path)
        assertEquals("""{"NextToken":"p2"}""", http.json())

        // Entries starts with null. The single() call below expects the deserializer to drop that
        // null and keep one entry, and it would fail if two were kept.
        val json = """{"Entries":[null,{"IndexName":"i1","DataSource":"Esri","Description":"d","CreateTime":1,"UpdateTime":2}],"NextToken":"p3"}"""
        val page = ListPlaceIndexesOperationDeserializer().deserialize(context, ok(json))
        val entry = page.entries!!.single()
        assertEquals(listOf("i1", "Esri", "d"), listOf(entry.indexName, entry.dataSource, entry.description))
        assertEquals(listOf(time("1"), time("2")), listOf(entry.createTime, entry.updateTime))
        assertEquals("p3", page.nextToken)
    }

    @Test
    fun describePlaceIndexResponseCopiesComparesAndPrints() {
        // dataSourceConfiguration { } builds the nested structure in place. Equality and hashCode
        // compare it by value, and toString prints it nested inside the parent's text.
        val response = DescribePlaceIndexResponse { indexName = "i1"; dataSourceConfiguration { intendedUse = "Storage" } }
        val copy = response.copy()
        assertEquals(response, copy)
        assertEquals(response.hashCode(), copy.hashCode())
        // Changing only the nested intendedUse must make the parent objects unequal.
        assertNotEquals(response, response.copy { dataSourceConfiguration { intendedUse = "SingleUse" } })
        assertTrue("dataSourceConfiguration=DataSourceConfiguration(intendedUse=Storage)" in copy.toString(), copy.toString())
    }

    @Test
    fun updatePlaceIndex(): Unit = runBlocking {
        val request = UpdatePlaceIndexRequest { indexName = "i1"; description = "d"; dataSourceConfiguration = DataSourceConfiguration { intendedUse = "Storage" } }
        val http = UpdatePlaceIndexOperationSerializer().serialize(context, request)
        assertEquals(HttpMethod.PATCH, http.method)
        // indexName goes into the path; the body holds only DataSourceConfiguration, as a nested
        // object, and Description, in that order.
        assertEquals("/places/v0/indexes/i1", http.url.path)
        assertEquals("""{"DataSourceConfiguration":{"IntendedUse":"Storage"},"Description":"d"}""", http.json())
    }

    @Test
    fun searchByPosition(): Unit = runBlocking {
        // The body is expected with keys in alphabetical order, and the negative longitude keeps
        // its sign and digits.
        val request = SearchPlaceIndexForPositionRequest { indexName = "i1"; language = "en"; maxResults = 2; position = listOf(-123.1, 49.2) }
        val http = SearchPlaceIndexForPositionOperationSerializer().serialize(context, request)
        assertEquals(HttpMethod.POST, http.method)
        assertEquals("/places/v0/indexes/i1/search/position", http.url.path)
        assertEquals("""{"Language":"en","MaxResults":2,"Position":[-123.1,49.2]}""", http.json())

        // Results ends with a null that must be dropped. The TimeZone Offset is a negative
        // integer, -28800, read into an Int.
        val json = """{"Results":[{"Distance":12.5,"Place":{"Label":"Main St","Geometry":{"Point":[-123.1,49.2]},
            "TimeZone":{"Name":"America/Vancouver","Offset":-28800}}},null],
            "Summary":{"DataSource":"Esri","Language":"en","MaxResults":2,"Position":[-123.1,49.2]}}"""
        val found = SearchPlaceIndexForPositionOperationDeserializer().deserialize(context, ok(json))
        val result = found.results!!.single()
        assertEquals(12.5, result.distance)
        val place = result.place!!
        assertEquals("Main St", place.label)
        assertEquals(listOf(-123.1, 49.2), place.geometry!!.point)
        assertEquals("America/Vancouver", place.timeZone!!.name)
        assertEquals(-28800, place.timeZone!!.offset)
        val summary = found.summary!!
        assertEquals(listOf("Esri", "en"), listOf(summary.dataSource, summary.language))
        assertEquals(2, summary.maxResults)
        assertEquals(listOf(-123.1, 49.2), summary.position)
    }

    @Test
    fun searchForSuggestions(): Unit = runBlocking {
        // The body keys are expected as BiasPosition, FilterCountries, MaxResults, Text, and
        // indexName is not among them.
        val request = SearchPlaceIndexForSuggestionsRequest { indexName = "i1"; text = "Main"; biasPosition = listOf(1.0, 2.0); filterCountries = listOf("CAN"); maxResults = 3 }
        val http = SearchPlaceIndexForSuggestionsOperationSerializer().serialize(context, request)
        assertEquals(HttpMethod.POST, http.method)
        assertEquals("/places/v0/indexes/i1/search/suggestions", http.url.path)
        assertEquals("""{"BiasPosition":[1.0,2.0],"FilterCountries":["CAN"],"MaxResults":3,"Text":"Main"}""", http.json())

        // The null in the middle of Results must be dropped, leaving "Main St" and "Maine".
        // BiasPosition [1,2] and FilterBBox [0,0,3,3] are integers that must come back as doubles.
        val json = """{"Results":[{"Text":"Main St"},null,{"Text":"Maine"}],
            "Summary":{"Text":"Main","DataSource":"Here","BiasPosition":[1,2],"FilterBBox":[0,0,3,3],"FilterCountries":["CAN"],"Language":"fr","MaxResults":3}}"""
        val found = SearchPlaceIndexForSuggestionsOperationDeserializer().deserialize(context, ok(json))
        assertEquals(listOf("Main St", "Maine"), found.results!!.map { it.text })
        val summary = found.summary!!
        assertEquals(listOf("Main", "Here", "fr"), listOf(summary.text, summary.dataSource, summary.language))
        assertEquals(listOf(1.0, 2.0), summary.biasPosition)
        assertEquals(listOf(0.0, 0.0, 3.0, 3.0), summary.filterBBox)
        assertEquals(listOf("CAN"), summary.filterCountries)
        assertEquals(3, summary.maxResults)
    }

    @Test
    fun searchByTextModelsRedactCoordinatesAndTextAndCompare() {
        // The request holds text and a bias position, and both are expected to be left out of
        // toString.
        val request = SearchPlaceIndexForTextRequest { indexName = "i1"; text = "Main St"; biasPosition = listOf(-123.456, 49.789) }
        assertEquals(request, request.copy())
        // Redaction touches only printing: a different biasPosition still makes the copy unequal.
        assertNotEquals(request, request.copy { biasPosition = listOf(0.0, 0.0) })
        assertFalse("123.456" in request.toString() || "Main St" in request.toString(), request.toString())

        val response = SearchPlaceIndexForTextResponse { summary { text = "Main St"; filterBBox = listOf(-123.456, 49.0, -123.0, 49.789) } }
        assertEquals(response, response.copy())
        assertEquals(response.hashCode(), response.copy().hashCode())
        // The test expects this copy to differ, so the summary block must build a new summary that
        // lacks filterBBox, not change the existing one.
        assertNotEquals(response, response.copy { summary { text = "Main St" } })
        val printed = response.toString()
        // The redacted field is still named, with a fixed marker in place of its value, while the
        // coordinates and the text must not appear anywhere in the output.
        assertTrue("filterBBox=*** Sensitive Data Redacted ***" in printed, printed)
        assertFalse("123.456" in printed || "Main St" in printed, printed)
    }
}
