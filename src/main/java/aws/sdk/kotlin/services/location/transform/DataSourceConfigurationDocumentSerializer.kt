/*
 * Writes a DataSourceConfiguration as a JSON object with at most one key, IntendedUse, into a
 * serializer the caller owns, so the caller decides where the object sits and when output is
 * finished.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.DataSourceConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDataSourceConfigurationDocument(serializer: Serializer, input: DataSourceConfiguration) {
    // The wire key is written exactly as IntendedUse.
    val INTENDEDUSE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("IntendedUse"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(INTENDEDUSE_DESCRIPTOR)
    }

    // Null fields are left out of the object rather than written as JSON null.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.intendedUse?.let { field(INTENDEDUSE_DESCRIPTOR, it) }
    }
}
