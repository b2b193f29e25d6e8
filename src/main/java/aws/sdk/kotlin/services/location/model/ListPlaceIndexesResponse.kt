/*
 * One page of place index entries plus a nextToken string. Both are null when the Builder never
 * set them, and only this module can build a response.
 */
package aws.sdk.kotlin.services.location.model

public class ListPlaceIndexesResponse private constructor(builder: Builder) {
    public val entries: List<ListPlaceIndexesResponseEntry>? = builder.entries
    public val nextToken: String? = builder.nextToken

    public class Builder {
        public var entries: List<ListPlaceIndexesResponseEntry>? = null
        public var nextToken: String? = null

        @PublishedApi
        internal fun build(): ListPlaceIndexesResponse = ListPlaceIndexesResponse(this)
    }
}
