/*
 * Holds a point as a list of Double with value equality, but its toString hides the point behind
 * fixed redaction text.
 */
package aws.sdk.kotlin.services.location.model

public class PlaceGeometry private constructor(builder: Builder) {
    public val point: List<Double>? = builder.point

    override fun toString(): String = buildString {
        append("PlaceGeometry(")
        // Only printing is redacted. equals and hashCode below still use point, so two geometries
        // with the same numbers compare equal and hash alike.
        append("point=*** Sensitive Data Redacted ***)")
    }

    override fun hashCode(): Int {
        var result = point?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as PlaceGeometry

        if (point != other.point) return false

        return true
    }

    public class Builder {
        public var point: List<Double>? = null

        @PublishedApi
        internal fun build(): PlaceGeometry = PlaceGeometry(this)
    }
}
