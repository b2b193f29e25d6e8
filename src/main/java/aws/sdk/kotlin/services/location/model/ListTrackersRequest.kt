/*
 * Paging request for trackers holding maxResults and nextToken, built by the companion's invoke.
 * Build checks nothing, so a zero, negative or null maxResults passes through unchanged.
 */
package aws.sdk.kotlin.services.location.model

public class ListTrackersRequest private constructor(builder: Builder) {
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListTrackersRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var maxResults: Int? = null
        public var nextToken: String? = null

        @PublishedApi
        internal fun build(): ListTrackersRequest = ListTrackersRequest(this)
    }
}
