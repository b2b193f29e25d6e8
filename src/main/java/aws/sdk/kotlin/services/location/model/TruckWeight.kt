/*
 * Holds a truck's total weight as a nullable double and a VehicleWeightUnit for it. invoke builds
 * one from a lambda over a fresh Builder.
 */
package aws.sdk.kotlin.services.location.model

public class TruckWeight private constructor(builder: Builder) {
    public val total: Double? = builder.total
    public val unit: VehicleWeightUnit? = builder.unit

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): TruckWeight = Builder().apply(block).build()
    }

    public class Builder {
        public var total: Double? = null
        public var unit: VehicleWeightUnit? = null

        @PublishedApi
        internal fun build(): TruckWeight = TruckWeight(this)
    }
}
