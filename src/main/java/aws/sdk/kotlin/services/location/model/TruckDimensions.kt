/*
 * Holds a truck's height, length and width as nullable doubles plus a single DimensionUnit; the
 * numbers carry no unit of their own. invoke builds one from a lambda over a fresh Builder.
 */
package aws.sdk.kotlin.services.location.model

public class TruckDimensions private constructor(builder: Builder) {
    public val height: Double? = builder.height
    public val length: Double? = builder.length
    public val width: Double? = builder.width
    public val unit: DimensionUnit? = builder.unit

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): TruckDimensions = Builder().apply(block).build()
    }

    public class Builder {
        public var height: Double? = null
        public var length: Double? = null
        public var width: Double? = null
        public var unit: DimensionUnit? = null

        @PublishedApi
        internal fun build(): TruckDimensions = TruckDimensions(this)
    }
}
