// Part of the stand-in for the client runtime (see README): written from this project's calls.
package aws.smithy.kotlin.runtime.http.util

/** Percent-encodes every UTF-8 byte outside letters, digits and -._~, so the label stays one path segment. */
public fun String.encodeLabel(): String = buildString {
    for (byte in this@encodeLabel.toByteArray(Charsets.UTF_8)) {
        val c = byte.toInt().toChar()
        if (byte >= 0 && (c.isLetterOrDigit() || c in "-._~")) append(c) else append("%%%02X".format(byte.toInt() and 0xFF))
    }
}
