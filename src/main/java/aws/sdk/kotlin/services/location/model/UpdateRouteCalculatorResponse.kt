/*
 * Holds what a route calculator update returns: the calculator ARN, its name and an Instant update
 * time, all nullable. Instances come only from the module-internal Builder.build.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.time.Instant

public class UpdateRouteCalculatorResponse private constructor(builder: Builder) {
    public val calculatorArn: String? = builder.calculatorArn
    public val calculatorName: String? = builder.calculatorName
    public val updateTime: Instant? = builder.updateTime

    public class Builder {
        public var calculatorArn: String? = null
        public var calculatorName: String? = null
        public var updateTime: Instant? = null

        @PublishedApi
        internal fun build(): UpdateRouteCalculatorResponse = UpdateRouteCalculatorResponse(this)
    }
}
