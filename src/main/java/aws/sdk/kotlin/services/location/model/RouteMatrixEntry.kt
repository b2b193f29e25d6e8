/*
 * One matrix cell: distance and durationSeconds as Doubles, plus an optional
 * RouteMatrixEntryError. Nothing ties these together, so a cell may carry both numbers and an
 * error.
 */
package aws.sdk.kotlin.services.location.model

public class RouteMatrixEntry private constructor(builder: Builder) {
    public val distance: Double? = builder.distance
    public val durationSeconds: Double? = builder.durationSeconds
    public val error: RouteMatrixEntryError? = builder.error

    public class Builder {
        public var distance: Double? = null
        public var durationSeconds: Double? = null
        public var error: RouteMatrixEntryError? = null

        @PublishedApi
        internal fun build(): RouteMatrixEntry = RouteMatrixEntry(this)
    }
}
