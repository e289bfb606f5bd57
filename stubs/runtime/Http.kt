// Stand-in for the HTTP runtime.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import java.util.TreeMap

enum class HttpMethod { POST }

abstract class HttpBody {
    object Empty : HttpBody()
}

/**
 * Only a ByteArrayContent yields bytes here, while the SDK also drains streaming bodies.
 */
suspend fun HttpBody.readAll(): ByteArray? = (this as? ByteArrayContent)?.bytes

class HttpStatusCode(val value: Int)

fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

class Headers : TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER) {
    fun setMissing(name: String, value: String) {
        putIfAbsent(name, value)
    }
}
