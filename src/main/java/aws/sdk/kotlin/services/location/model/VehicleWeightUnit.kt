package aws.sdk.kotlin.services.location.model

/** Each constant carries the text that goes on the wire. */
public enum class VehicleWeightUnit(public val value: String) {
    /**
     * Keep these strings fixed; the wire carries them, not the constant names.
     */
    Kilograms("Kilograms"),
    Pounds("Pounds");
}
