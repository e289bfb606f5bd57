/*
 * Builds the HTTP request for GetRegistryCatalogData as a POST to the root path. No headers or
 * body are set here, and no field of the input request is written into it.
 */
package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.services.ecrpublic.model.GetRegistryCatalogDataRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

class GetRegistryCatalogDataOperationSerializer : HttpSerialize<GetRegistryCatalogDataRequest> {
    override suspend fun serialize(
        context: ExecutionContext,
        input: GetRegistryCatalogDataRequest
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }

        return builder
    }
}
