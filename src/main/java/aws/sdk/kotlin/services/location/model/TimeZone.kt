/*
 * Pairs a nullable name with a nullable Int offset. equals and hashCode are value-based over both
 * fields, and toString prints both.
 */
package aws.sdk.kotlin.services.location.model

public class TimeZone private constructor(builder: Builder) {
    public val name: String? = builder.name
    public val offset: Int? = builder.offset

    override fun toString(): String = buildString {
        append("TimeZone(")
        append("name=$name,")
        append("offset=$offset)")
    }

    /**
     * Example: name null and offset 3 gives 0, then 31*0+3 = 3. Two zones with equal name and
     * offset always hash the same, matching equals.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (offset?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as TimeZone

        if (name != other.name) return false
        if (offset != other.offset) return false

        return true
    }

    public class Builder {
        public var name: String? = null
        public var offset: Int? = null

        @PublishedApi
        internal fun build(): TimeZone = TimeZone(this)
    }
}
