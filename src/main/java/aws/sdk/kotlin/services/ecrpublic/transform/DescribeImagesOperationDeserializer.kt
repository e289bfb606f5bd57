package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.services.ecrpublic.model.DescribeImagesResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class DescribeImagesOperationDeserializer : HttpDeserialize<DescribeImagesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DescribeImagesResponse {
        // Non-success statuses never reach the builder; the error helper returns Nothing and
        // always throws.
        if (!response.status.isSuccess()) throwDescribeImagesError(context, response)

        val builder = DescribeImagesResponse.Builder()
        // A null body skips parsing and yields a response with no fields set.
        response.body.readAll()?.let { deserializeDescribeImagesOperationBody(builder, it) }

        return builder.build()
    }
}
