/*
 * Carries the inputs for updating a map: its name, description and pricing plan, all nullable.
 * invoke applies the caller's lambda to a new Builder, and build copies the three fields into the
 * request.
 */
package aws.sdk.kotlin.services.location.model

public class UpdateMapRequest private constructor(builder: Builder) {
    public val mapName: String? = builder.mapName
    public val description: String? = builder.description
    public val pricingPlan: PricingPlan? = builder.pricingPlan

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpdateMapRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var mapName: String? = null
        public var description: String? = null
        public var pricingPlan: PricingPlan? = null

        @PublishedApi
        internal fun build(): UpdateMapRequest = UpdateMapRequest(this)
    }
}
