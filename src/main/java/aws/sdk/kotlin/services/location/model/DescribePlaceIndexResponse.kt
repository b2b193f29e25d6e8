/*
 * Immutable response model describing a place index, holding nine nullable properties that the
 * private constructor reads once from a Builder. Instances come only from the companion invoke,
 * which starts from an empty Builder, or from copy, which starts from a Builder pre-filled with
 * this instance's values. Both paths run the caller's lambda on the builder and then call build,
 * which hands the builder to the constructor. equals, hashCode and toString all cover the same
 * nine properties in declaration order.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.time.Instant

public class DescribePlaceIndexResponse private constructor(builder: Builder) {
  /**
   *  The timestamp for when the place index resource was created.
   */
  public val createTime: Instant? = builder.createTime
  /**
   *  Indicates the geospatial data provider for the place index resource.
   */
  public val dataSource: String? = builder.dataSource
  /**
   *  The data source configuration for the place index resource.
   */
  public val dataSourceConfiguration: DataSourceConfiguration? = builder.dataSourceConfiguration
  /**
   *  The optional description for the place index resource.
   */
  public val description: String? = builder.description
  /**
   *  The Amazon Resource Name (ARN) of the place index resource.
   */
  public val indexArn: String? = builder.indexArn
  /**
   *  The name of the place index resource being described.
   */
  public val indexName: String? = builder.indexName
  /**
   * Although deprecated, pricingPlan is still copied from the builder and still counts in
   * equality, hashing and toString.
   */
  @Deprecated(message = "No longer recommended for use. See AWS API documentation for more details.")
  public val pricingPlan: PricingPlan? = builder.pricingPlan
  /**
   *  Tags associated with place index resource.
   */
  public val tags: Map<String, String>? = builder.tags
  /**
   *  The timestamp for when the place index resource was last updated.
   */
  public val updateTime: Instant? = builder.updateTime

  public companion object {
    public operator fun invoke(block: Builder.() -> Unit): DescribePlaceIndexResponse = Builder().apply(block).build()
  }

  override fun toString(): String = buildString {
    append("DescribePlaceIndexResponse(")
    append("createTime=$createTime,")
    append("dataSource=$dataSource,")
    append("dataSourceConfiguration=$dataSourceConfiguration,")
    append("description=$description,")
    append("indexArn=$indexArn,")
    append("indexName=$indexName,")
    append("pricingPlan=$pricingPlan,")
    append("tags=$tags,")
    append("updateTime=$updateTime)")
  }

  /**
   * Each null property adds 0, and the running value is multiplied by 31 before the next property
   * is added, so order matters: with only createTime set (hash h), the result is h * 31^8.
   */
  override fun hashCode(): Int {
    var result = createTime?.hashCode() ?: 0
    result = 31 * result + (dataSource?.hashCode() ?: 0)
    result = 31 * result + (dataSourceConfiguration?.hashCode() ?: 0)
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + (indexArn?.hashCode() ?: 0)
    result = 31 * result + (indexName?.hashCode() ?: 0)
    result = 31 * result + (pricingPlan?.hashCode() ?: 0)
    result = 31 * result + (tags?.hashCode() ?: 0)
    result = 31 * result + (updateTime?.hashCode() ?: 0)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Comparing runtime classes rather than using an is check means an instance of any other class
    // is unequal; a null other gives a null class and so returns false.
    if (this::class != other?.let { it::class }) return false

    // This cast cannot fail, because the class check above has already returned false for any
    // other type.
    other as DescribePlaceIndexResponse

    if (createTime != other.createTime) return false
    if (dataSource != other.dataSource) return false
    if (dataSourceConfiguration != other.dataSourceConfiguration) return false
    if (description != other.description) return false
    if (indexArn != other.indexArn) return false
    if (indexName != other.indexName) return false
    if (pricingPlan != other.pricingPlan) return false
    if (tags != other.tags) return false
    if (updateTime != other.updateTime) return false

    return true
  }

  /**
   * With the default empty block, the result is equal to this instance; the tags map reference is
   * passed along as is, not duplicated.
   */
  public fun copy(block: Builder.() -> Unit = {}): DescribePlaceIndexResponse = Builder(this).apply(block).build()

  public class Builder() {
    public var createTime: Instant? = null

    public var dataSource: String? = null

    public var dataSourceConfiguration: DataSourceConfiguration? = null

    public var description: String? = null

    public var indexArn: String? = null

    public var indexName: String? = null

    @Deprecated(message = "No longer recommended for use. See AWS API documentation for more details.")
    public var pricingPlan: PricingPlan? = null

    public var tags: Map<String, String>? = null

    public var updateTime: Instant? = null

    // Copies every property so that copy can change only the fields its lambda sets.
    @PublishedApi
    internal constructor(x: DescribePlaceIndexResponse) : this() {
      this.createTime = x.createTime
      this.dataSource = x.dataSource
      this.dataSourceConfiguration = x.dataSourceConfiguration
      this.description = x.description
      this.indexArn = x.indexArn
      this.indexName = x.indexName
      this.pricingPlan = x.pricingPlan
      this.tags = x.tags
      this.updateTime = x.updateTime
    }

    // The constructor reads each builder field once, so changing the builder after build does not
    // affect the instance already built.
    @PublishedApi
    internal fun build(): DescribePlaceIndexResponse = DescribePlaceIndexResponse(this)

    // Builds a new DataSourceConfiguration from the nested lambda and replaces any existing value
    // rather than merging with it.
    public fun dataSourceConfiguration(block: DataSourceConfiguration.Builder.() -> Unit) {
      this.dataSourceConfiguration = DataSourceConfiguration.invoke(block)
    }
  }
}
