/*
 * Parses the summary object of a route matrix calculation: DataSource and DistanceUnit as strings,
 * ErrorCount and RouteCount as integers. The caller supplies a deserializer positioned at the
 * object. Keys may come in any order, since each one is looked up by descriptor index.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.CalculateRouteMatrixSummary
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeCalculateRouteMatrixSummaryDocument(deserializer: Deserializer): CalculateRouteMatrixSummary {
    val builder = CalculateRouteMatrixSummary.Builder()
    val DATASOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DataSource"))
    val DISTANCEUNIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DistanceUnit"))
    val ERRORCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("ErrorCount"))
    val ROUTECOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("RouteCount"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATASOURCE_DESCRIPTOR)
        field(DISTANCEUNIT_DESCRIPTOR)
        field(ERRORCOUNT_DESCRIPTOR)
        field(ROUTECOUNT_DESCRIPTOR)
    }
    // Example: {"RouteCount":4,"Note":"x"} sets routeCount to 4, skips Note, and leaves
    // dataSource, distanceUnit and errorCount as the builder started them.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DATASOURCE_DESCRIPTOR.index -> builder.dataSource = deserializeString()
                // DistanceUnit is stored as the raw string the server sent, with no mapping to a
                // unit type.
                DISTANCEUNIT_DESCRIPTOR.index -> builder.distanceUnit = deserializeString()
                ERRORCOUNT_DESCRIPTOR.index -> builder.errorCount = deserializeInt()
                ROUTECOUNT_DESCRIPTOR.index -> builder.routeCount = deserializeInt()
                // A null index ends the object; unknown keys are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
