/*
 * Builds the HTTP request for the JSON operations. Each subclass passes its body function to the
 * constructor, and serialize wraps the returned bytes in a POST to path "/".
 */
package aws.sdk.kotlin.services.ecrpublic.transform

import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

// Serializer class of each operation that the first commit left without one: a POST to "/" with a JSON body.
internal open class JsonOperationSerializer<T>(private val serializeBody: (ExecutionContext, T) -> ByteArray) : HttpSerialize<T> {
    override suspend fun serialize(context: ExecutionContext, input: T): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        // serializeBody runs here, so any failure it raises surfaces from serialize before a
        // request exists.
        builder.body = ByteArrayContent(serializeBody(context, input))
        // setMissing adds the application/x-amz-json-1.1 Content-Type only when none is already
        // present.
        builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}
