package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.services.ecrpublic.model.RepositoryNotEmptyException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class RepositoryNotEmptyExceptionDeserializer : HttpDeserialize<RepositoryNotEmptyException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): RepositoryNotEmptyException {
        val builder = RepositoryNotEmptyException.Builder()
        // When readAll yields null, the body is not parsed and the exception is built with no
        // message.
        response.body.readAll()?.let { deserializeRepositoryNotEmptyExceptionError(builder, it) }
        return builder.build()
    }
}
