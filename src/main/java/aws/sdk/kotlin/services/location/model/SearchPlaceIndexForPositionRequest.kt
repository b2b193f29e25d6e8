/*
 * Carries the inputs of a search for places near a position, each nullable. A caller sets Builder
 * fields inside the lambda passed to invoke; build then copies each field once into the read-only
 * properties, so later builder changes do not reach the request.
 */
package aws.sdk.kotlin.services.location.model

public class SearchPlaceIndexForPositionRequest private constructor(builder: Builder) {
    public val indexName: String? = builder.indexName
    public val language: String? = builder.language
    public val maxResults: Int? = builder.maxResults
    public val position: List<Double>? = builder.position

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): SearchPlaceIndexForPositionRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var indexName: String? = null
        public var language: String? = null
        public var maxResults: Int? = null
        public var position: List<Double>? = null

        @PublishedApi
        internal fun build(): SearchPlaceIndexForPositionRequest = SearchPlaceIndexForPositionRequest(this)
    }
}
