/*
 * Holds one optional intendedUse string and gives the class value semantics. Two instances are
 * equal, and hash alike, exactly when their intendedUse values match, with two nulls counting as a
 * match.
 */
package aws.sdk.kotlin.services.location.model

public class DataSourceConfiguration private constructor(builder: Builder) {
    public val intendedUse: String? = builder.intendedUse

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DataSourceConfiguration = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DataSourceConfiguration(")
        append("intendedUse=$intendedUse)")
    }

    /**
     * With only one field, the hash is the string's own hash, or 0 when intendedUse is null.
     */
    override fun hashCode(): Int {
        var result = intendedUse?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null or an object of any other runtime class is never equal, and the field is compared
        // only after this check passes.
        if (other == null || this::class != other::class) return false

        other as DataSourceConfiguration

        if (intendedUse != other.intendedUse) return false

        return true
    }

    public class Builder {
        public var intendedUse: String? = null

        @PublishedApi
        internal fun build(): DataSourceConfiguration = DataSourceConfiguration(this)
    }
}
