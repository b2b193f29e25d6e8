// Part of the stand-in for the client runtime (see README): written from this project's calls.
package aws.smithy.kotlin.runtime.http

import java.util.TreeMap

public enum class HttpMethod { GET, POST, PUT, PATCH }

public abstract class HttpBody {
    public object Empty : HttpBody() {
        override fun bytes(): ByteArray? = null
    }

    /** The bytes this body holds, or null when it holds none. */
    public abstract fun bytes(): ByteArray?
}

public suspend fun HttpBody.readAll(): ByteArray? = if (this is HttpBody.Empty) null else bytes()

public data class HttpStatusCode(val value: Int)

public fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

/** Header names compare without case. */
public class Headers(vararg entries: Pair<String, String>) {
    private val values = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER).apply { putAll(entries) }

    public operator fun get(name: String): String? = values[name]

    public fun setMissing(name: String, value: String) {
        values.putIfAbsent(name, value)
    }
}
