package aws.sdk.kotlin.services.location.model

/**
 * Contains the input parameters for a search request, for example
 * SearchPlaceIndexForText.
 */
public class SearchPlaceIndexForTextRequest private constructor(builder: Builder) {

    /**
     * An optional parameter. The value biases the resulting position toward a specific longitude and latitude.
     */
    public val biasPosition: List<Double>? = builder.biasPosition
    /**
     * An optional parameter. A filter limiting results to a bounding box on a globe: `[LowerBottomLeftX, LowerBottomLeftY, UpperTopRightX, UpperTopRightY]`.
     *  * `LowerBottomLeftX` and `LowerBottomLeftY` are the coordinates of the bottom left corner of the bounding box.
     *
     *  * `UpperTopRightX` and `UpperTopRightY` are the coordinates of the top right corner of the bounding box.
     */
    public val filterBBox: List<Double>? = builder.filterBBox
    /**
     * An optional parameter. A filter that limits SearchPlacesIndexForTextResults to locations within the given
     * countries.
     */
    public val filterCountries: List<String>? = builder.filterCountries
    /**
     * The name of the place index resource you want to use for the search.
     */
    public val indexName: String? = builder.indexName
    /**
     * The preferred language used to return results, as a BCP 47 language tag.
     */
    public val language: String? = builder.language
    /**
     * An optional parameter. The maximum number of results returned per request.
     */
    public val maxResults: Int = builder.maxResults
    /**
     * The address, name, city, or region to be used in the search in free-form text format.
     */
    public val text: String? = builder.text
    /**
     * The primary constructor is private, so requests are built through this block. Fields the
     * block leaves unset keep the builder default, which is null, or 0 for maxResults.
     */
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): SearchPlaceIndexForTextRequest = Builder().apply(block).build()
    }
    /**
     * Starts from a builder holding this request's values, so only the fields the block assigns
     * change. Lists are shared by reference with the original, not duplicated.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): SearchPlaceIndexForTextRequest = Builder(this).apply(block).build()
    override fun toString(): String = buildString {
        append("SearchPlaceIndexForTextRequest(")
        // Coordinates and the free-form text are masked in the string form; the other fields print
        // as is.
        append("biasPosition=*** Sensitive Data Redacted ***,")
        append("filterBBox=*** Sensitive Data Redacted ***,")
        append("filterCountries=$filterCountries,")
        append("indexName=$indexName,")
        append("language=$language,")
        append("maxResults=$maxResults,")
        append("text=*** Sensitive Data Redacted ***)")
    }

    /**
     * Must cover the same fields as equals. A null field contributes 0, and maxResults is added
     * directly as an Int.
     */
    override fun hashCode(): Int {
        var result = biasPosition?.hashCode() ?: 0
        result = 31 * result + (filterBBox?.hashCode() ?: 0)
        result = 31 * result + (filterCountries?.hashCode() ?: 0)
        result = 31 * result + (indexName?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + maxResults
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass never compares
        // equal.
        if (other == null || this::class != other::class) return false

        other as SearchPlaceIndexForTextRequest

        // Lists compare element by element in order, so the same coordinates in a different order
        // are unequal.
        if (biasPosition != other.biasPosition) return false
        if (filterBBox != other.filterBBox) return false
        if (filterCountries != other.filterCountries) return false
        if (indexName != other.indexName) return false
        if (language != other.language) return false
        if (maxResults != other.maxResults) return false
        if (text != other.text) return false

        return true
    }

    /**
     * maxResults is a non-nullable Int with a default of 0, so an unset value and an explicit 0
     * cannot be told apart.
     */
    public class Builder {
        /**
         * An optional parameter. The value biases the resulting position toward a specific longitude and latitude.
         */
        public var biasPosition: List<Double>? = null
        /**
         * An optional parameter. A filter limiting results to a bounding box on a globe: `[LowerBottomLeftX, LowerBottomLeftY, UpperTopRightX, UpperTopRightY]`.
         *  * `LowerBottomLeftX` and `LowerBottomLeftY` are the coordinates of the bottom left corner of the bounding box.
         *
         *  * `UpperTopRightX` and `UpperTopRightY` are the coordinates of the top right corner of the bounding box.
         */
        public var filterBBox: List<Double>? = null
        /**
         * An optional parameter. A filter that limits SearchPlacesIndexForTextResults to locations within the given
         * countries.
         */
        public var filterCountries: List<String>? = null
        /**
         * The name of the place index resource you want to use for the search.
         */
        public var indexName: String? = null
        /**
         * The preferred language used to return results, as a BCP 47 language tag.
         */
        public var language: String? = null
        /**
         * An optional parameter. The maximum number of results returned per request.
         */
        public var maxResults: Int = 0
        /**
         * The address, name, city, or region to be used in the search in free-form text format.
         */
        public var text: String? = null

        /**
         * Published so the public inline copy can call it from callers' compiled code.
         */
        @PublishedApi
        internal fun build(): SearchPlaceIndexForTextRequest = SearchPlaceIndexForTextRequest(this)

        public constructor()

        /**
         * Used by copy. A field added to the class must also be assigned here, or copy silently
         * resets it to the default.
         */
        @PublishedApi internal constructor(x: SearchPlaceIndexForTextRequest) : this() {
            this.biasPosition = x.biasPosition
            this.filterBBox = x.filterBBox
            this.filterCountries = x.filterCountries
            this.indexName = x.indexName
            this.language = x.language
            this.maxResults = x.maxResults
            this.text = x.text
        }
    }
}
