/*
 * Route matrix result: the entries as nested lists, the snapped departure and destination
 * positions, and a summary. Every field is nullable, and only this module builds it.
 */
package aws.sdk.kotlin.services.location.model

public class CalculateRouteMatrixResponse private constructor(builder: Builder) {
    /**
     * Each inner list is one row of RouteMatrixEntry values.
     */
    public val routeMatrix: List<List<RouteMatrixEntry>>? = builder.routeMatrix
    /**
     * Each snapped position is a list of Double values.
     */
    public val snappedDeparturePositions: List<List<Double>>? = builder.snappedDeparturePositions
    public val snappedDestinationPositions: List<List<Double>>? = builder.snappedDestinationPositions
    public val summary: CalculateRouteMatrixSummary? = builder.summary

    public class Builder {
        public var routeMatrix: List<List<RouteMatrixEntry>>? = null
        public var snappedDeparturePositions: List<List<Double>>? = null
        public var snappedDestinationPositions: List<List<Double>>? = null
        public var summary: CalculateRouteMatrixSummary? = null

        @PublishedApi
        internal fun build(): CalculateRouteMatrixResponse = CalculateRouteMatrixResponse(this)
    }
}
