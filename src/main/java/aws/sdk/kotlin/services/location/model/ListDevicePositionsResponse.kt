package aws.sdk.kotlin.services.location.model

/**
 * Contains the list response elements.
 */
public class ListDevicePositionsResponse private constructor(builder: Builder) {
    /**
     * Contains the device position entries.
     */
    public val entries: List<ListDevicePositionsResponseEntry>? = builder.entries
    /**
     * A pagination token indicating there are additional pages available. You can use the token in a following request to fetch the next set of results.
     */
    public val nextToken: String? = builder.nextToken

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ListDevicePositionsResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ListDevicePositionsResponse(")
        // Each entry prints through its own toString, so device positions stay redacted in this
        // output too.
        append("entries=$entries,")
        append("nextToken=$nextToken)")
    }

    override fun hashCode(): Int {
        // Null fields count as 0 so the hash agrees with equals; a response with only nextToken
        // set hashes to 31 * 0 + nextToken.hashCode().
        var result = entries?.hashCode() ?: 0
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ListDevicePositionsResponse

        if (entries != other.entries) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    /**
     * The builder starts from this object's current references, so an empty block yields an equal
     * object that shares the same entries list.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): ListDevicePositionsResponse = Builder(this).apply(block).build()

    public class Builder {
        /**
         * Contains the device position entries.
         */
        public var entries: List<ListDevicePositionsResponseEntry>? = null
        /**
         * A pagination token indicating there are additional pages available. You can use the token in a following request to fetch the next set of results.
         */
        public var nextToken: String? = null

        public constructor()
        @PublishedApi internal constructor(x: ListDevicePositionsResponse) : this() {
            this.entries = x.entries
            this.nextToken = x.nextToken
        }

        @PublishedApi internal fun build(): ListDevicePositionsResponse = ListDevicePositionsResponse(this)
    }
}
