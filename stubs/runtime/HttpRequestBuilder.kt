// Stand-in for the HTTP runtime.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod

class UrlBuilder {
    /**
     * Only the path is kept, unlike the SDK's UrlBuilder.
     */
    var path: String = "/"
}

class HttpRequestBuilder {
    var method: HttpMethod = HttpMethod.POST
    val urlBuilder = UrlBuilder()
    val headers = Headers()
    var body: HttpBody = HttpBody.Empty
}

fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit) = urlBuilder.block()
