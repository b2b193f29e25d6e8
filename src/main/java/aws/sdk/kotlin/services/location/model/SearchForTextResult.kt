/*
 * A distance and a Place, with value equality and a toString that nests Place's own output.
 */
package aws.sdk.kotlin.services.location.model

public class SearchForTextResult private constructor(builder: Builder) {
    public val distance: Double? = builder.distance
    public val place: Place? = builder.place

    /**
     * Printing place goes through Place and then PlaceGeometry, so the point stays redacted in
     * this output too.
     */
    override fun toString(): String = buildString {
        append("SearchForTextResult(")
        append("distance=$distance,")
        append("place=$place)")
    }

    override fun hashCode(): Int {
        // The hash is 31 * hash(distance) + hash(place), with 0 for each null. For example, a null
        // distance and a null place give 0.
        var result = distance?.hashCode() ?: 0
        result = 31 * result + (place?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as SearchForTextResult

        // The place comparison uses Place.equals, so matching reaches down to label, geometry and
        // timeZone.
        if (distance != other.distance) return false
        if (place != other.place) return false

        return true
    }

    public class Builder {
        public var distance: Double? = null
        public var place: Place? = null

        @PublishedApi
        internal fun build(): SearchForTextResult = SearchForTextResult(this)
    }
}
