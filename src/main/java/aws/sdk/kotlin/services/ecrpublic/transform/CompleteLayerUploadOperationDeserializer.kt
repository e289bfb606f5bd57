package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.services.ecrpublic.model.CompleteLayerUploadResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public class CompleteLayerUploadOperationDeserializer : HttpDeserialize<CompleteLayerUploadResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CompleteLayerUploadResponse {
        // Non-success statuses go to the error handler before any body is read or parsed.
        if (!response.status.isSuccess()) throwCompleteLayerUploadError(context, response)

        val builder = CompleteLayerUploadResponse.Builder()
        // With no body, the builder stays untouched and build() returns a response with unset
        // fields.
        response.body.readAll()?.let { deserializeCompleteLayerUploadOperationBody(builder, it) }
        return builder.build()
    }
}
