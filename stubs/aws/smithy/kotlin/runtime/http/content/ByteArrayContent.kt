// Part of the stand-in for the client runtime (see README): written from this project's calls.
package aws.smithy.kotlin.runtime.http.content

import aws.smithy.kotlin.runtime.http.HttpBody

public class ByteArrayContent(private val content: ByteArray) : HttpBody() {
    override fun bytes(): ByteArray = content
}
