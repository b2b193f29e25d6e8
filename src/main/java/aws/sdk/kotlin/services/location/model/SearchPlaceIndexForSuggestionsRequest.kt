/*
 * Carries the inputs of a suggestions search: a bias position, a bounding-box filter, country
 * filters, index name, language, result cap and the query text. invoke runs the caller's lambda on
 * a fresh Builder, and build copies its fields into read-only properties.
 */
package aws.sdk.kotlin.services.location.model

public class SearchPlaceIndexForSuggestionsRequest private constructor(builder: Builder) {
    public val biasPosition: List<Double>? = builder.biasPosition
    public val filterBBox: List<Double>? = builder.filterBBox
    public val filterCountries: List<String>? = builder.filterCountries
    public val indexName: String? = builder.indexName
    public val language: String? = builder.language
    public val maxResults: Int = builder.maxResults
    public val text: String? = builder.text

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): SearchPlaceIndexForSuggestionsRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var biasPosition: List<Double>? = null
        public var filterBBox: List<Double>? = null
        public var filterCountries: List<String>? = null
        public var indexName: String? = null
        public var language: String? = null
        /**
         * Unlike every other field here, maxResults is a non-null Int, so a caller who never sets
         * it sends 0, not null.
         */
        public var maxResults: Int = 0
        public var text: String? = null

        @PublishedApi
        internal fun build(): SearchPlaceIndexForSuggestionsRequest = SearchPlaceIndexForSuggestionsRequest(this)
    }
}
