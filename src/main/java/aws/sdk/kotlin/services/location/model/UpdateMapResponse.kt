/*
 * Holds what a map update returns: the map ARN, its name and an Instant update time, all nullable.
 * Instances are created only through the module-internal Builder.build.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.time.Instant

public class UpdateMapResponse private constructor(builder: Builder) {
    public val mapArn: String? = builder.mapArn
    public val mapName: String? = builder.mapName
    public val updateTime: Instant? = builder.updateTime

    public class Builder {
        public var mapArn: String? = null
        public var mapName: String? = null
        public var updateTime: Instant? = null

        @PublishedApi
        internal fun build(): UpdateMapResponse = UpdateMapResponse(this)
    }
}
