/*
 * A labelled place with a PlaceGeometry and a timeZone, given value equality. equals and hashCode
 * both use all three fields in the same order, and two nulls count as equal.
 */
package aws.sdk.kotlin.services.location.model

public class Place private constructor(builder: Builder) {
    public val label: String? = builder.label
    public val geometry: PlaceGeometry? = builder.geometry
    public val timeZone: TimeZone? = builder.timeZone

    /**
     * geometry prints through PlaceGeometry.toString, which redacts the point, so a printed Place
     * never shows coordinates.
     */
    override fun toString(): String = buildString {
        append("Place(")
        append("label=$label,")
        append("geometry=$geometry,")
        append("timeZone=$timeZone)")
    }

    /**
     * Fields are combined by multiplying by 31, with 0 standing for null. With label hash h and
     * the other two fields null, the result is 31*(31*h + 0) + 0 = 961*h.
     */
    override fun hashCode(): Int {
        var result = label?.hashCode() ?: 0
        result = 31 * result + (geometry?.hashCode() ?: 0)
        result = 31 * result + (timeZone?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Fields are compared only after the exact runtime classes match.
        if (other == null || this::class != other::class) return false

        other as Place

        if (label != other.label) return false
        if (geometry != other.geometry) return false
        if (timeZone != other.timeZone) return false

        return true
    }

    public class Builder {
        public var label: String? = null
        public var geometry: PlaceGeometry? = null
        public var timeZone: TimeZone? = null

        @PublishedApi
        internal fun build(): Place = Place(this)
    }
}
