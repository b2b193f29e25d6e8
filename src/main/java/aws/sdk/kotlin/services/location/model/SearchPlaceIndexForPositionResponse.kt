/*
 * Holds the results list and summary of a search by position, both nullable. With no companion
 * invoke, instances come only through the module-internal Builder.build.
 */
package aws.sdk.kotlin.services.location.model

public class SearchPlaceIndexForPositionResponse private constructor(builder: Builder) {
    public val results: List<SearchForPositionResult>? = builder.results
    public val summary: SearchPlaceIndexForPositionSummary? = builder.summary

    public class Builder {
        public var results: List<SearchForPositionResult>? = null
        public var summary: SearchPlaceIndexForPositionSummary? = null

        @PublishedApi
        internal fun build(): SearchPlaceIndexForPositionResponse = SearchPlaceIndexForPositionResponse(this)
    }
}
