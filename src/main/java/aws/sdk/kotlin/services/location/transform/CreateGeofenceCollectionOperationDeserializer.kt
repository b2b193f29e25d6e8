/*
 * Turns the HTTP response of the create-geofence-collection call into a
 * CreateGeofenceCollectionResponse or a thrown exception. deserialize checks the status first and
 * sends failures to throwCreateGeofenceCollectionError, which reads the error code and picks a
 * typed exception. On success the body bytes go to
 * deserializeCreateGeofenceCollectionOperationBody, which fills the builder that deserialize then
 * builds.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.location.model.CreateGeofenceCollectionResponse
import aws.sdk.kotlin.services.location.model.LocationException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

class CreateGeofenceCollectionOperationDeserializer : HttpDeserialize<CreateGeofenceCollectionResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateGeofenceCollectionResponse {
        // throwCreateGeofenceCollectionError returns Nothing, so the builder steps below run only
        // for success statuses.
        if (!response.status.isSuccess()) throwCreateGeofenceCollectionError(context, response)

        val builder = CreateGeofenceCollectionResponse.Builder()

        // If readAll yields null, no fields are set and the response is built with every field
        // unset.
        response.body.readAll()?.let { payload ->
            deserializeCreateGeofenceCollectionOperationBody(builder, payload)
        }

        return builder.build()
    }
}

internal suspend fun throwCreateGeofenceCollectionError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body has already been read into payload, so the error deserializers and the metadata
    // call get a response carrying those same bytes.
    val wrappedResponse = response.withPayload(payload)
    // If the error body can't be parsed, a generic LocationException wraps the parse failure as
    // its cause and gets metadata with no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        val exception = LocationException("Failed to parse response as 'restJson1' error", ex)
        exception.setAseErrorMetadata(wrappedResponse, null)
        throw exception
    }

    // For example, "ValidationException" goes to ValidationExceptionDeserializer; any unlisted
    // code yields a plain LocationException holding only the message.
    val exception = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedResponse)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> LocationException(errorDetails.message)
    }

    exception.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeCreateGeofenceCollectionOperationBody(builder: CreateGeofenceCollectionResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val COLLECTIONARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CollectionArn"))
    val COLLECTIONNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CollectionName"))
    val CREATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreateTime"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(COLLECTIONARN_DESCRIPTOR)
            field(COLLECTIONNAME_DESCRIPTOR)
            field(CREATETIME_DESCRIPTOR)
        }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex returns null at the end of the object, which ends the loop; keys
            // not in OBJ_DESCRIPTOR are skipped with skipValue, so extra fields are ignored.
            when (findNextFieldIndex()) {
            COLLECTIONARN_DESCRIPTOR.index -> builder.collectionArn = deserializeString()
            COLLECTIONNAME_DESCRIPTOR.index -> builder.collectionName = deserializeString()
            // CreateTime is read as a string and turned into an Instant by
            // Instant.fromEpochSeconds.
            CREATETIME_DESCRIPTOR.index -> builder.createTime = Instant.fromEpochSeconds(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
