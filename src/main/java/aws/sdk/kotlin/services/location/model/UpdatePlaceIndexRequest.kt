/*
 * Carries the inputs for updating a place index: its name, a DataSourceConfiguration, a
 * description and a pricing plan, all nullable. invoke runs the caller's lambda on a fresh
 * Builder, and build copies each field into the request.
 */
package aws.sdk.kotlin.services.location.model

public class UpdatePlaceIndexRequest private constructor(builder: Builder) {
    public val indexName: String? = builder.indexName
    public val dataSourceConfiguration: DataSourceConfiguration? = builder.dataSourceConfiguration
    public val description: String? = builder.description
    public val pricingPlan: PricingPlan? = builder.pricingPlan

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpdatePlaceIndexRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var indexName: String? = null
        public var dataSourceConfiguration: DataSourceConfiguration? = null
        public var description: String? = null
        public var pricingPlan: PricingPlan? = null

        @PublishedApi
        internal fun build(): UpdatePlaceIndexRequest = UpdatePlaceIndexRequest(this)
    }
}
