package aws.sdk.kotlin.services.location.model

/** Each constant carries the text that goes on the wire. */
public enum class DimensionUnit(public val value: String) {
    /**
     * Renaming a constant leaves its wire text unchanged, since that text lives in value.
     */
    Meters("Meters"),
    Feet("Feet");
}
