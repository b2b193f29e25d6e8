/*
 * Summary of a route matrix. The data source and distance unit are plain strings, and the error
 * and route counts are nullable Ints. Nothing here checks that the counts agree with the matrix.
 */
package aws.sdk.kotlin.services.location.model

public class CalculateRouteMatrixSummary private constructor(builder: Builder) {
    public val dataSource: String? = builder.dataSource
    public val distanceUnit: String? = builder.distanceUnit
    public val errorCount: Int? = builder.errorCount
    public val routeCount: Int? = builder.routeCount

    public class Builder {
        public var dataSource: String? = null
        public var distanceUnit: String? = null
        public var errorCount: Int? = null
        public var routeCount: Int? = null

        @PublishedApi
        internal fun build(): CalculateRouteMatrixSummary = CalculateRouteMatrixSummary(this)
    }
}
