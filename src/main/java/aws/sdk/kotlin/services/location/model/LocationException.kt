package aws.sdk.kotlin.services.location.model

import aws.sdk.kotlin.runtime.AwsServiceException

/** The base of every error this service's operations throw. */
public open class LocationException : AwsServiceException {
    public constructor(message: String?, cause: Throwable?) : super(message, cause)

    /**
     * The single-argument form passes a null cause to the superclass.
     */
    public constructor(message: String?) : super(message, null)
}
