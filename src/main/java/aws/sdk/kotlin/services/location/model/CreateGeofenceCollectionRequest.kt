/*
 * Request to create a geofence collection. It is built with the companion's invoke, which applies
 * the caller's block to a new Builder and then builds it.
 */
package aws.sdk.kotlin.services.location.model

public class CreateGeofenceCollectionRequest private constructor(builder: Builder) {
    public val collectionName: String? = builder.collectionName
    public val description: String? = builder.description
    /**
     * PricingPlan is an enum whose value holds its wire text. The pricingPlanDataSource field next
     * to it is a free-form String.
     */
    public val pricingPlan: PricingPlan? = builder.pricingPlan
    public val pricingPlanDataSource: String? = builder.pricingPlanDataSource

    public companion object {
        /**
         * Any field the block skips stays null, because build validates nothing.
         */
        public operator fun invoke(block: Builder.() -> Unit): CreateGeofenceCollectionRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var collectionName: String? = null
        public var description: String? = null
        public var pricingPlan: PricingPlan? = null
        public var pricingPlanDataSource: String? = null

        @PublishedApi
        internal fun build(): CreateGeofenceCollectionRequest = CreateGeofenceCollectionRequest(this)
    }
}
