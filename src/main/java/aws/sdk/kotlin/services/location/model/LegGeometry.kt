/*
 * A line of positions, each a list of Double, read from the Builder once; only this module can
 * build one.
 */
package aws.sdk.kotlin.services.location.model

public class LegGeometry private constructor(builder: Builder) {
    public val lineString: List<List<Double>>? = builder.lineString

    public class Builder {
        public var lineString: List<List<Double>>? = null

        @PublishedApi
        internal fun build(): LegGeometry = LegGeometry(this)
    }
}
