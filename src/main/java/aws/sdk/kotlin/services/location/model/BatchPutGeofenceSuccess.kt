/*
 * Result for one geofence stored by a batch put: its id plus create and update times as Instant
 * values. Each field is null when absent, and only this module can build one.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.time.Instant

public class BatchPutGeofenceSuccess private constructor(builder: Builder) {
    public val createTime: Instant? = builder.createTime
    public val geofenceId: String? = builder.geofenceId
    public val updateTime: Instant? = builder.updateTime

    public class Builder {
        public var createTime: Instant? = null
        public var geofenceId: String? = null
        public var updateTime: Instant? = null

        @PublishedApi
        internal fun build(): BatchPutGeofenceSuccess = BatchPutGeofenceSuccess(this)
    }
}
