/*
 * Error holding only a message, forwarded to LocationException with a null cause. Only this module
 * can build one, and the example catches it as a LocationException.
 */
package aws.sdk.kotlin.services.location.model

public class ResourceNotFoundException private constructor(builder: Builder) : LocationException(builder.message) {
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal fun build(): ResourceNotFoundException = ResourceNotFoundException(this)
    }
}
