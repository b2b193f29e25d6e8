package aws.sdk.kotlin.services.location.model

/** Each constant carries the text that goes on the wire. */
public enum class PricingPlan(public val value: String) {
    /**
     * Renaming a constant leaves its wire text unchanged, since that text lives in value.
     */
    RequestBasedUsage("RequestBasedUsage"),
    MobileAssetTracking("MobileAssetTracking"),
    MobileAssetManagement("MobileAssetManagement");
}
