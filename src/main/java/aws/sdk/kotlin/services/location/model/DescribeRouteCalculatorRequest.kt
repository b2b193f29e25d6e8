/*
 * Immutable request model carrying a single nullable calculatorName. It is built only through its
 * Builder, either fresh via the companion invoke or pre-filled via copy, and its equality, hash
 * and string form all derive from that one property.
 */
package aws.sdk.kotlin.services.location.model

public class DescribeRouteCalculatorRequest private constructor(builder: Builder) {
  /**
   * The name of the route calculator resource you want to describe.
   */
  public val calculatorName: String? = builder.calculatorName

  public companion object {
    public operator fun invoke(block: Builder.() -> Unit): DescribeRouteCalculatorRequest = Builder().apply(block).build()
  }

  override fun toString(): String = buildString {
    append("DescribeRouteCalculatorRequest(")
    append("calculatorName=$calculatorName)")
  }

  override fun hashCode(): Int {
    // A null name hashes to 0, so any two requests without a name are equal and share that hash.
    return calculatorName?.hashCode() ?: 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The runtime class must match exactly; a null other gives a null class and returns false.
    if (this::class != other?.let { it::class }) return false

    other as DescribeRouteCalculatorRequest

    if (calculatorName != other.calculatorName) return false

    return true
  }

  /**
   * Starts a Builder holding the current name, so an empty block returns an equal request.
   */
  public fun copy(block: Builder.() -> Unit = {}): DescribeRouteCalculatorRequest = Builder(this).apply(block).build()

  public class Builder() {
    public var calculatorName: String? = null

    @PublishedApi
    internal constructor(x: DescribeRouteCalculatorRequest) : this() {
      this.calculatorName = x.calculatorName
    }

    @PublishedApi
    internal fun build(): DescribeRouteCalculatorRequest = DescribeRouteCalculatorRequest(this)
  }
}
