/*
 * Echoes the settings a suggestions search ran with, plus a data source name, as nullable
 * read-only values copied from the Builder when build runs.
 */
package aws.sdk.kotlin.services.location.model

public class SearchPlaceIndexForSuggestionsSummary private constructor(builder: Builder) {
    public val biasPosition: List<Double>? = builder.biasPosition
    public val dataSource: String? = builder.dataSource
    public val filterBBox: List<Double>? = builder.filterBBox
    public val filterCountries: List<String>? = builder.filterCountries
    public val language: String? = builder.language
    /**
     * Nullable here, while SearchPlaceIndexForSuggestionsRequest gives maxResults a default of 0;
     * an unset summary value stays null.
     */
    public val maxResults: Int? = builder.maxResults
    public val text: String? = builder.text

    public class Builder {
        public var biasPosition: List<Double>? = null
        public var dataSource: String? = null
        public var filterBBox: List<Double>? = null
        public var filterCountries: List<String>? = null
        public var language: String? = null
        public var maxResults: Int? = null
        public var text: String? = null

        @PublishedApi
        internal fun build(): SearchPlaceIndexForSuggestionsSummary = SearchPlaceIndexForSuggestionsSummary(this)
    }
}
