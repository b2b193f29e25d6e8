/*
 * Turns the HTTP response of the describe-tracker call into a DescribeTrackerResponse. A failing
 * status is sent to the error path, which never returns. Otherwise the whole body is read and
 * passed to deserializeDescribeTrackerOperationBody. That function walks the JSON object and fills
 * the builder field by field, and build() is called only after it finishes.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.DescribeTrackerResponse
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

public class DescribeTrackerOperationDeserializer : HttpDeserialize<DescribeTrackerResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DescribeTrackerResponse {
        // throwDescribeTrackerError returns Nothing, so a non-success status never reaches the
        // builder below.
        if (!response.status.isSuccess()) throwDescribeTrackerError(context, response)

        val builder = DescribeTrackerResponse.Builder()

        // When readAll yields null, the body step is skipped and the response is built with every
        // field unset.
        response.body.readAll()?.let { deserializeDescribeTrackerOperationBody(builder, it) }

        return builder.build()
    }
}

// Its error codes are UpdateMap's, so its error path is that one.
internal suspend fun throwDescribeTrackerError(context: ExecutionContext, response: HttpResponse): Nothing = throwUpdateMapError(context, response)

/**
 * The descriptors are created anew on each call. Each field's index is the value
 * findNextFieldIndex returns when a JSON key matches that field's serial name.
 */
internal fun deserializeDescribeTrackerOperationBody(builder: DescribeTrackerResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val TRACKERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TrackerName"))
    val TRACKERARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TrackerArn"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val CREATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreateTime"))
    val UPDATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdateTime"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TRACKERNAME_DESCRIPTOR)
        field(TRACKERARN_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(CREATETIME_DESCRIPTOR)
        field(UPDATETIME_DESCRIPTOR)
    }
    // JSON keys may arrive in any order. The loop dispatches on each one until findNextFieldIndex
    // reports the end of the object. Keys that appear more than once overwrite the earlier builder
    // value.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                TRACKERNAME_DESCRIPTOR.index -> builder.trackerName = deserializeString()
                TRACKERARN_DESCRIPTOR.index -> builder.trackerArn = deserializeString()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                // Timestamps are read as strings and parsed as epoch seconds. For example,
                // "1600000000" becomes the instant 1600000000 seconds after the epoch.
                CREATETIME_DESCRIPTOR.index -> builder.createTime = Instant.fromEpochSeconds(deserializeString())
                UPDATETIME_DESCRIPTOR.index -> builder.updateTime = Instant.fromEpochSeconds(deserializeString())
                // A null index ends the object; unknown keys are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
