/*
 * Error holding just a message, passed to LocationException, whose one-argument constructor leaves
 * the cause null; only this module can build it.
 */
package aws.sdk.kotlin.services.location.model

public class InternalServerException private constructor(builder: Builder) : LocationException(builder.message) {
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal fun build(): InternalServerException = InternalServerException(this)
    }
}
