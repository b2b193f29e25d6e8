/*
 * One suggestion text, nullable and read from the Builder once; only code in this module can build
 * one.
 */
package aws.sdk.kotlin.services.location.model

public class SearchForSuggestionsResult private constructor(builder: Builder) {
    public val text: String? = builder.text

    public class Builder {
        public var text: String? = null

        @PublishedApi
        internal fun build(): SearchForSuggestionsResult = SearchForSuggestionsResult(this)
    }
}
