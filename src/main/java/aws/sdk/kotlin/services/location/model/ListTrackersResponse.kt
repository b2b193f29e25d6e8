/*
 * One page of ListTrackersResponseEntry values plus a nextToken. Each is nullable, and only this
 * module can build the response.
 */
package aws.sdk.kotlin.services.location.model

public class ListTrackersResponse private constructor(builder: Builder) {
    public val entries: List<ListTrackersResponseEntry>? = builder.entries
    public val nextToken: String? = builder.nextToken

    public class Builder {
        public var entries: List<ListTrackersResponseEntry>? = null
        public var nextToken: String? = null

        @PublishedApi
        internal fun build(): ListTrackersResponse = ListTrackersResponse(this)
    }
}
