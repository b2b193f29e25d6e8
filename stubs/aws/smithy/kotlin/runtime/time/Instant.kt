// Part of the stand-in for the client runtime (see README): written from this project's calls.
package aws.smithy.kotlin.runtime.time

import java.math.BigDecimal

/** A moment in time; two instants are equal when they stand for the same moment. */
public class Instant private constructor(private val value: java.time.Instant) {
    override fun equals(other: Any?): Boolean = other is Instant && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value.toString()

    public companion object {
        /** Reads decimal epoch seconds with an optional fraction, such as "1700000000.25". */
        public fun fromEpochSeconds(text: String): Instant {
            val seconds = BigDecimal(text)
            val whole = seconds.setScale(0, java.math.RoundingMode.FLOOR)
            val nanos = seconds.subtract(whole).movePointRight(9).toLong()
            return Instant(java.time.Instant.ofEpochSecond(whole.longValueExact(), nanos))
        }
    }
}
