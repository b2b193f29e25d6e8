/*
 * Carries the inputs for tagging a resource: its ARN string and a map of tag keys to values, both
 * nullable. invoke applies the caller's lambda to a new Builder and builds the request from it.
 */
package aws.sdk.kotlin.services.location.model

public class TagResourceRequest private constructor(builder: Builder) {
    public val resourceArn: String? = builder.resourceArn
    public val tags: Map<String, String>? = builder.tags

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): TagResourceRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var resourceArn: String? = null
        public var tags: Map<String, String>? = null

        @PublishedApi
        internal fun build(): TagResourceRequest = TagResourceRequest(this)
    }
}
