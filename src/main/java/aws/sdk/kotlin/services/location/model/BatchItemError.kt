/*
 * Code and message describing one failed batch item. Both are nullable and read from the Builder
 * at construction, and only this module can build one.
 */
package aws.sdk.kotlin.services.location.model

public class BatchItemError private constructor(builder: Builder) {
    public val code: String? = builder.code
    public val message: String? = builder.message

    public class Builder {
        public var code: String? = null
        public var message: String? = null

        @PublishedApi
        internal fun build(): BatchItemError = BatchItemError(this)
    }
}
