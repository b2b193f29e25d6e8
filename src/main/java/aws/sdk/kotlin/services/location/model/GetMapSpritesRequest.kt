/*
 * Request for one named file from a named map. It is built with the companion's invoke, which runs
 * the caller's block on a fresh Builder and then calls build.
 */
package aws.sdk.kotlin.services.location.model

public class GetMapSpritesRequest private constructor(builder: Builder) {
    public val mapName: String? = builder.mapName
    public val fileName: String? = builder.fileName

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetMapSpritesRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var mapName: String? = null
        public var fileName: String? = null

        @PublishedApi
        internal fun build(): GetMapSpritesRequest = GetMapSpritesRequest(this)
    }
}
