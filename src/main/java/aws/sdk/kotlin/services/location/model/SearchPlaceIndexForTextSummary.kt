/*
 * Holds the settings a text search ran with, as nullable values copied from a Builder. equals and
 * hashCode both use all seven fields, so two summaries that are equal by value also hash alike.
 * toString hides three of the fields behind a fixed placeholder.
 */
package aws.sdk.kotlin.services.location.model

public class SearchPlaceIndexForTextSummary private constructor(builder: Builder) {
    public val biasPosition: List<Double>? = builder.biasPosition
    public val dataSource: String? = builder.dataSource
    public val filterBBox: List<Double>? = builder.filterBBox
    public val filterCountries: List<String>? = builder.filterCountries
    public val language: String? = builder.language
    public val maxResults: Int? = builder.maxResults
    public val text: String? = builder.text

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): SearchPlaceIndexForTextSummary = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("SearchPlaceIndexForTextSummary(")
        // biasPosition, filterBBox and text are never printed. The placeholder appears even when
        // the field is null, so the output does not reveal whether they were set.
        append("biasPosition=*** Sensitive Data Redacted ***,")
        append("dataSource=$dataSource,")
        append("filterBBox=*** Sensitive Data Redacted ***,")
        append("filterCountries=$filterCountries,")
        append("language=$language,")
        append("maxResults=$maxResults,")
        append("text=*** Sensitive Data Redacted ***)")
    }

    /**
     * Uses the usual 31-multiplier hash, with null counting as 0. Example: with only maxResults =
     * 5 set, the result stays 0 through language, then becomes 31*0+5 = 5, then 31*5+0 = 155 after
     * text.
     */
    override fun hashCode(): Int {
        var result = biasPosition?.hashCode() ?: 0
        result = 31 * result + (dataSource?.hashCode() ?: 0)
        result = 31 * result + (filterBBox?.hashCode() ?: 0)
        result = 31 * result + (filterCountries?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (maxResults?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class. The redacted fields still take part in the
        // comparison.
        if (other == null || this::class != other::class) return false

        other as SearchPlaceIndexForTextSummary

        if (biasPosition != other.biasPosition) return false
        if (dataSource != other.dataSource) return false
        if (filterBBox != other.filterBBox) return false
        if (filterCountries != other.filterCountries) return false
        if (language != other.language) return false
        if (maxResults != other.maxResults) return false
        if (text != other.text) return false

        return true
    }

    public class Builder {
        public var biasPosition: List<Double>? = null
        public var dataSource: String? = null
        public var filterBBox: List<Double>? = null
        public var filterCountries: List<String>? = null
        public var language: String? = null
        public var maxResults: Int? = null
        public var text: String? = null

        @PublishedApi
        internal fun build(): SearchPlaceIndexForTextSummary = SearchPlaceIndexForTextSummary(this)
    }
}
