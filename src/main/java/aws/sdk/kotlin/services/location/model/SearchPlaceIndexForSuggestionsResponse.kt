/*
 * Holds the results list and summary of a suggestions search, both nullable. Without a companion
 * invoke, instances come only from the module-internal Builder.build.
 */
package aws.sdk.kotlin.services.location.model

public class SearchPlaceIndexForSuggestionsResponse private constructor(builder: Builder) {
    public val results: List<SearchForSuggestionsResult>? = builder.results
    public val summary: SearchPlaceIndexForSuggestionsSummary? = builder.summary

    public class Builder {
        public var results: List<SearchForSuggestionsResult>? = null
        public var summary: SearchPlaceIndexForSuggestionsSummary? = null

        @PublishedApi
        internal fun build(): SearchPlaceIndexForSuggestionsResponse = SearchPlaceIndexForSuggestionsResponse(this)
    }
}
