/*
 * Wraps a polygon as three levels of nested lists: the outer list, its lists of positions, and the
 * Double values of each position. The example closes its ring by repeating the first position.
 */
package aws.sdk.kotlin.services.location.model

public class GeofenceGeometry private constructor(builder: Builder) {
    public val polygon: List<List<List<Double>>>? = builder.polygon

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GeofenceGeometry = Builder().apply(block).build()
    }

    public class Builder {
        public var polygon: List<List<List<Double>>>? = null

        @PublishedApi
        internal fun build(): GeofenceGeometry = GeofenceGeometry(this)
    }
}
