/*
 * Summary row for one place index: its name, data source and description as strings, plus create
 * and update Instants. All fields are nullable, and only this module can build one.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.time.Instant

public class ListPlaceIndexesResponseEntry private constructor(builder: Builder) {
    public val indexName: String? = builder.indexName
    /**
     * dataSource is a plain String here, not the DataSourceConfiguration type.
     */
    public val dataSource: String? = builder.dataSource
    public val description: String? = builder.description
    public val createTime: Instant? = builder.createTime
    public val updateTime: Instant? = builder.updateTime

    public class Builder {
        public var indexName: String? = null
        public var dataSource: String? = null
        public var description: String? = null
        public var createTime: Instant? = null
        public var updateTime: Instant? = null

        @PublishedApi
        internal fun build(): ListPlaceIndexesResponseEntry = ListPlaceIndexesResponseEntry(this)
    }
}
