// Stand-in for the AWS user-agent middleware.
package aws.sdk.kotlin.runtime.http.middleware

import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder

class AwsUserAgentMetadata(val serviceId: String, val version: String)

class UserAgent(configure: (Config) -> Unit) {
    class Config {
        lateinit var staticMetadata: AwsUserAgentMetadata
    }

    private val config = Config().also(configure)

    fun install(request: HttpRequestBuilder) {
        // Sends only serviceId/version, far shorter than the SDK's user-agent string.
        request.headers["User-Agent"] = config.staticMetadata.let { "${it.serviceId}/${it.version}" }
    }
}
