/*
 * Description of one tracker: its name, trackerArn and free-text description, plus creation and
 * last-update Instants, all nullable. Only this module can build one, because build is internal
 * and the constructor is private.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.time.Instant

public class DescribeTrackerResponse private constructor(builder: Builder) {
    public val trackerName: String? = builder.trackerName
    public val trackerArn: String? = builder.trackerArn
    public val description: String? = builder.description
    /**
     * createTime and updateTime are independent fields, and nothing here requires one to come
     * before the other.
     */
    public val createTime: Instant? = builder.createTime
    public val updateTime: Instant? = builder.updateTime

    public class Builder {
        public var trackerName: String? = null
        public var trackerArn: String? = null
        public var description: String? = null
        public var createTime: Instant? = null
        public var updateTime: Instant? = null

        @PublishedApi
        internal fun build(): DescribeTrackerResponse = DescribeTrackerResponse(this)
    }
}
