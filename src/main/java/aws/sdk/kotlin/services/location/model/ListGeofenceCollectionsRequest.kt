package aws.sdk.kotlin.services.location.model

public class ListGeofenceCollectionsRequest private constructor(builder: Builder) {
    /**
     * An optional limit for the number of resources returned in a single call.
     */
    public val maxResults: Int? = builder.maxResults
    /**
     * The pagination token specifying which page of results to return in the response.
     */
    public val nextToken: String? = builder.nextToken

    /**
     * ListGeofenceCollectionsRequest { maxResults = 10 } leaves nextToken null, since every
     * Builder field starts as null.
     */
    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ListGeofenceCollectionsRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ListGeofenceCollectionsRequest(")
        append("maxResults=$maxResults,")
        append("nextToken=$nextToken)")
    }

    override fun hashCode(): Int {
        // maxResults is an Int, so its value serves directly as the hash; with maxResults = 10 and
        // nextToken null the result is 31 * 10 + 0 = 310.
        var result = maxResults ?: 0
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ListGeofenceCollectionsRequest

        if (maxResults != other.maxResults) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    /**
     * Starts from the current values, so copy { nextToken = t } keeps maxResults and changes only
     * the token.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): ListGeofenceCollectionsRequest = Builder(this).apply(block).build()

    public class Builder {
        /**
         * An optional limit for the number of resources returned in a single call.
         */
        public var maxResults: Int? = null
        /**
         * The pagination token specifying which page of results to return in the response.
         */
        public var nextToken: String? = null

        public constructor()
        @PublishedApi internal constructor(x: ListGeofenceCollectionsRequest) : this() {
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
        }

        @PublishedApi internal fun build(): ListGeofenceCollectionsRequest = ListGeofenceCollectionsRequest(this)
    }
}
