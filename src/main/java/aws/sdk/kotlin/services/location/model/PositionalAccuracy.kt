/*
 * A single nullable horizontal Double with value equality and a readable toString. It is built
 * through an inline companion invoke.
 */
package aws.sdk.kotlin.services.location.model

public class PositionalAccuracy private constructor(builder: Builder) {
    public val horizontal: Double? = builder.horizontal

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PositionalAccuracy = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("PositionalAccuracy(")
        append("horizontal=$horizontal)")
    }

    override fun hashCode(): Int {
        // With only one field, the hash is horizontal's Double hash, or 0 when horizontal is null.
        var result = horizontal?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as PositionalAccuracy

        if (horizontal != other.horizontal) return false

        return true
    }

    public class Builder {
        public var horizontal: Double? = null

        @PublishedApi
        internal fun build(): PositionalAccuracy = PositionalAccuracy(this)
    }
}
