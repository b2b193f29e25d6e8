package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.CreateGeofenceCollectionRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeCreateGeofenceCollectionOperationBody(context: ExecutionContext, input: CreateGeofenceCollectionRequest): ByteArray {
    val serializer = JsonSerializer()
    val COLLECTIONNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CollectionName"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val PRICINGPLAN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PricingPlan"))
    val PRICINGPLANDATASOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PricingPlanDataSource"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COLLECTIONNAME_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(PRICINGPLAN_DESCRIPTOR)
        field(PRICINGPLANDATASOURCE_DESCRIPTOR)
    }

    // Null fields are left out of the object rather than written as JSON null.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.collectionName?.let { field(COLLECTIONNAME_DESCRIPTOR, it) }
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        input.pricingPlan?.let { field(PRICINGPLAN_DESCRIPTOR, it.value) }
        input.pricingPlanDataSource?.let { field(PRICINGPLANDATASOURCE_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
