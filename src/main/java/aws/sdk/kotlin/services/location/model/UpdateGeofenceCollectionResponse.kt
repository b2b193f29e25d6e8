/*
 * Holds what an update of a geofence collection returns: the collection ARN, its name and an
 * update time as an Instant, all nullable. Instances come only from the module-internal
 * Builder.build.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.time.Instant

public class UpdateGeofenceCollectionResponse private constructor(builder: Builder) {
    public val collectionArn: String? = builder.collectionArn
    public val collectionName: String? = builder.collectionName
    public val updateTime: Instant? = builder.updateTime

    public class Builder {
        public var collectionArn: String? = null
        public var collectionName: String? = null
        public var updateTime: Instant? = null

        @PublishedApi
        internal fun build(): UpdateGeofenceCollectionResponse = UpdateGeofenceCollectionResponse(this)
    }
}
