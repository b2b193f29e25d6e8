/*
 * A distance paired with a Place. Unlike SearchForTextResult, it keeps identity equality and the
 * default toString.
 */
package aws.sdk.kotlin.services.location.model

public class SearchForPositionResult private constructor(builder: Builder) {
    public val distance: Double? = builder.distance
    public val place: Place? = builder.place

    public class Builder {
        public var distance: Double? = null
        public var place: Place? = null

        @PublishedApi
        internal fun build(): SearchForPositionResult = SearchForPositionResult(this)
    }
}
