/*
 * Style descriptor bytes plus their content type. The array is referenced, not copied, from the
 * Builder, so changing its contents later changes what this response holds.
 */
package aws.sdk.kotlin.services.location.model

public class GetMapStyleDescriptorResponse private constructor(builder: Builder) {
    public val blob: ByteArray? = builder.blob
    public val contentType: String? = builder.contentType

    public class Builder {
        public var blob: ByteArray? = null
        public var contentType: String? = null

        @PublishedApi
        internal fun build(): GetMapStyleDescriptorResponse = GetMapStyleDescriptorResponse(this)
    }
}
