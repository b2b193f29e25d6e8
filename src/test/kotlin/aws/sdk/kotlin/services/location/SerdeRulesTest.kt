/*
 * Tests the body rules shared by the request serializers: an empty list or map is still written,
 * while a null field is left out of the JSON. The expected strings also show that path parameters
 * do not appear in the body.
 */
package aws.sdk.kotlin.services.location

import aws.sdk.kotlin.services.location.model.BatchDeleteDevicePositionHistoryRequest
import aws.sdk.kotlin.services.location.model.CreateTrackerRequest
import aws.sdk.kotlin.services.location.model.SearchPlaceIndexForSuggestionsRequest
import aws.sdk.kotlin.services.location.model.TagResourceRequest
import aws.sdk.kotlin.services.location.transform.BatchDeleteDevicePositionHistoryOperationSerializer
import aws.sdk.kotlin.services.location.transform.CreateTrackerOperationSerializer
import aws.sdk.kotlin.services.location.transform.SearchPlaceIndexForSuggestionsOperationSerializer
import aws.sdk.kotlin.services.location.transform.TagResourceOperationSerializer
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals

class SerdeRulesTest {
    @Test
    fun emptyCollectionsAreWrittenWhileNullFieldsAreLeftOut(): Unit = runBlocking {
        // deviceIds is an empty list and must be written as []; trackerName does not appear in the
        // body.
        val delete = BatchDeleteDevicePositionHistoryRequest { trackerName = "t1"; deviceIds = emptyList() }
        assertEquals("""{"DeviceIds":[]}""", BatchDeleteDevicePositionHistoryOperationSerializer().serialize(context, delete).json())
        // An empty tag map is still written, as {}.
        val tag = TagResourceRequest { resourceArn = "arn"; tags = emptyMap() }
        assertEquals("""{"Tags":{}}""", TagResourceOperationSerializer().serialize(context, tag).json())

        // With every field null the serializer writes an empty object, {}, and not an empty body.
        assertEquals("{}", CreateTrackerOperationSerializer().serialize(context, CreateTrackerRequest {}).json())
        // filterBBox is empty and must be written as [], next to Text; indexName does not appear
        // in the body.
        val suggestions = SearchPlaceIndexForSuggestionsRequest { indexName = "i1"; text = "x"; filterBBox = emptyList() }
        assertEquals("""{"FilterBBox":[],"Text":"x"}""", SearchPlaceIndexForSuggestionsOperationSerializer().serialize(context, suggestions).json())
    }
}
