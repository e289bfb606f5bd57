package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.services.ecrpublic.model.GetRepositoryCatalogDataResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class GetRepositoryCatalogDataOperationDeserializer : HttpDeserialize<GetRepositoryCatalogDataResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetRepositoryCatalogDataResponse {
        // Non-success statuses always throw through the error helper, so only successful responses
        // get parsed into the builder.
        if (!response.status.isSuccess()) throwGetRepositoryCatalogDataError(context, response)

        val builder = GetRepositoryCatalogDataResponse.Builder()
        // A null body is skipped, leaving every field of the built response unset.
        response.body.readAll()?.let { deserializeGetRepositoryCatalogDataOperationBody(builder, it) }
        return builder.build()
    }
}
