/*
 * Reply to tracker creation carrying the tracker's name, trackerArn and creation Instant, each
 * nullable. The internal build means only this module can produce one.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.time.Instant

public class CreateTrackerResponse private constructor(builder: Builder) {
    public val createTime: Instant? = builder.createTime
    public val trackerArn: String? = builder.trackerArn
    public val trackerName: String? = builder.trackerName

    public class Builder {
        public var createTime: Instant? = null
        public var trackerArn: String? = null
        public var trackerName: String? = null

        @PublishedApi
        internal fun build(): CreateTrackerResponse = CreateTrackerResponse(this)
    }
}
