/*
 * Holds the settings a search by position ran with, plus a data source name, all nullable. Each
 * value is read from the Builder once, when build calls the private constructor, and every builder
 * field starts as null.
 */
package aws.sdk.kotlin.services.location.model

public class SearchPlaceIndexForPositionSummary private constructor(builder: Builder) {
    public val dataSource: String? = builder.dataSource
    public val language: String? = builder.language
    public val maxResults: Int? = builder.maxResults
    public val position: List<Double>? = builder.position

    public class Builder {
        public var dataSource: String? = null
        public var language: String? = null
        public var maxResults: Int? = null
        public var position: List<Double>? = null

        @PublishedApi
        internal fun build(): SearchPlaceIndexForPositionSummary = SearchPlaceIndexForPositionSummary(this)
    }
}
