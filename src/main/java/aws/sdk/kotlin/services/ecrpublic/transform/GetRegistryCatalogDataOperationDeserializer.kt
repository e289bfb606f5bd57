package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.services.ecrpublic.model.GetRegistryCatalogDataResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class GetRegistryCatalogDataOperationDeserializer : HttpDeserialize<GetRegistryCatalogDataResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetRegistryCatalogDataResponse {
        // The error path returns Nothing and always throws, so a non-2xx response never reaches
        // the builder below.
        if (!response.status.isSuccess()) throwGetRegistryCatalogDataError(context, response)

        val builder = GetRegistryCatalogDataResponse.Builder()
        // A null body is skipped, so the built response then has no fields set instead of failing.
        response.body.readAll()?.let { deserializeGetRegistryCatalogDataOperationBody(builder, it) }
        return builder.build()
    }
}
