/*
 * Turns the HTTP response of the DeleteRepository call into a DeleteRepositoryResponse, or throws.
 * A non-success status goes to throwDeleteRepositoryError, which maps five error codes to
 * exception deserializers via throwEcrPublicError. A success reads the optional repository object
 * from the JSON body into a builder.
 */
package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.services.ecrpublic.model.DeleteRepositoryResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class DeleteRepositoryOperationDeserializer : HttpDeserialize<DeleteRepositoryResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DeleteRepositoryResponse {
        // The error path has return type Nothing, so only a success status reaches the builder.
        if (!response.status.isSuccess()) throwDeleteRepositoryError(context, response)
        val builder = DeleteRepositoryResponse.Builder()
        // With a null body the response is built with repository unset.
        response.body.readAll()?.let { deserializeDeleteRepositoryOperationBody(builder, it) }
        return builder.build()
    }
}

/**
 * The test expects RepositoryNotEmptyException when it deletes a repository that still holds an
 * image without setting force. Codes not listed here yield null, which leads to the generic
 * EcrPublicException.
 */
internal suspend fun throwDeleteRepositoryError(context: ExecutionContext, response: HttpResponse): Nothing =
    throwEcrPublicError(context, response) { code ->
        when (code) {
            "RepositoryNotEmptyException" -> RepositoryNotEmptyExceptionDeserializer()
            "RepositoryNotFoundException" -> RepositoryNotFoundExceptionDeserializer()
            "ServerException" -> ServerExceptionDeserializer()
            "InvalidParameterException" -> InvalidParameterExceptionDeserializer()
            "UnsupportedCommandException" -> UnsupportedCommandExceptionDeserializer()
            else -> null
        }
    }

internal fun deserializeDeleteRepositoryOperationBody(builder: DeleteRepositoryResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val REPOSITORY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("repository"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REPOSITORY_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Only repository is read. null ends the object, and unknown keys are skipped so that
            // reading stays aligned on the next key.
            when (findNextFieldIndex()) {
                REPOSITORY_DESCRIPTOR.index -> builder.repository = deserializeRepositoryDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
