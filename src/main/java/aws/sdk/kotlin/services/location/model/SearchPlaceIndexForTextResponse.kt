/*
 * Holds the result list and summary of a place-index text search as an immutable value that is
 * only built through Builder. Callers create one with the companion invoke or derive one with
 * copy, which seeds a Builder from an existing response, applies the block and builds a new
 * instance.
 */
package aws.sdk.kotlin.services.location.model

public class SearchPlaceIndexForTextResponse private constructor(builder: Builder) {

    /**
     * A list of Places matching the input text.
     */
    public val results: List<SearchForTextResult>? = builder.results
    /**
     * Contains a summary of the request.
     */
    public val summary: SearchPlaceIndexForTextSummary? = builder.summary
    public companion object {
        /**
         * A fresh Builder starts with both fields null, so an empty block yields a response whose
         * fields are null.
         */
        public operator fun invoke(block: Builder.() -> Unit): SearchPlaceIndexForTextResponse =
            Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("SearchPlaceIndexForTextResponse(")
        append("results=$results,")
        append("summary=$summary)")
    }

    /**
     * Null fields contribute 0, so with results null and a summary hash of 5 the result is 31 * 0
     * + 5 = 5.
     */
    override fun hashCode(): Int {
        var result = results?.hashCode() ?: 0
        result = 31 * result + (summary?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as SearchPlaceIndexForTextResponse

        if (results != other.results) return false
        if (summary != other.summary) return false

        return true
    }

    /**
     * Fields the block leaves unset keep the receiver's values, including the same list reference.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): SearchPlaceIndexForTextResponse = Builder(this).apply(block).build()

    public class Builder {
        /**
         * A list of Places matching the input text.
         */
        public var results: List<SearchForTextResult>? = null
        /**
         * Contains a summary of the request.
         */
        public var summary: SearchPlaceIndexForTextSummary? = null

        public constructor()

        @PublishedApi internal constructor(x: SearchPlaceIndexForTextResponse) : this() {
            this.results = x.results
            this.summary = x.summary
        }

        // Replaces any earlier summary with one built by passing the block to
        // SearchPlaceIndexForTextSummary.invoke.
        public fun summary(block: SearchPlaceIndexForTextSummary.Builder.() -> Unit) {
            summary = SearchPlaceIndexForTextSummary.invoke(block)
        }

        @PublishedApi
        internal fun build(): SearchPlaceIndexForTextResponse = SearchPlaceIndexForTextResponse(this)
    }
}
