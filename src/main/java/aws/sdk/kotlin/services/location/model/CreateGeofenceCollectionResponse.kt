/*
 * Reply to collection creation: the collectionArn, the collection name and the creation time as an
 * Instant. Every field is nullable, and only this module can build one.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.time.Instant

public class CreateGeofenceCollectionResponse private constructor(builder: Builder) {
    public val collectionArn: String? = builder.collectionArn
    public val collectionName: String? = builder.collectionName
    public val createTime: Instant? = builder.createTime

    public class Builder {
        public var collectionArn: String? = null
        public var collectionName: String? = null
        public var createTime: Instant? = null

        @PublishedApi
        internal fun build(): CreateGeofenceCollectionResponse = CreateGeofenceCollectionResponse(this)
    }
}
