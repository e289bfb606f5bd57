/*
 * Turns the HTTP response of the CreateRepository call into a CreateRepositoryResponse or a thrown
 * service exception. deserialize checks the status first. A failure goes to
 * throwCreateRepositoryError, which passes the four error codes it knows to throwEcrPublicError. A
 * success fills a builder from the JSON body through deserializeCreateRepositoryOperationBody.
 */
package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.services.ecrpublic.model.CreateRepositoryResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class CreateRepositoryOperationDeserializer : HttpDeserialize<CreateRepositoryResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateRepositoryResponse {
        // throwCreateRepositoryError has return type Nothing, so a failed call never reaches the
        // builder.
        if (!response.status.isSuccess()) throwCreateRepositoryError(context, response)
        val builder = CreateRepositoryResponse.Builder()
        // A null body leaves the builder empty, so a response is still built, with catalogData and
        // repository unset.
        response.body.readAll()?.let { deserializeCreateRepositoryOperationBody(builder, it) }
        return builder.build()
    }
}

/**
 * A code outside this when maps to null, and throwEcrPublicError then throws a plain
 * EcrPublicException. The test that creates the same repository twice expects this for
 * RepositoryAlreadyExistsException.
 */
internal suspend fun throwCreateRepositoryError(context: ExecutionContext, response: HttpResponse): Nothing =
    throwEcrPublicError(context, response) { code ->
        when (code) {
            "LimitExceededException" -> LimitExceededExceptionDeserializer()
            "ServerException" -> ServerExceptionDeserializer()
            "InvalidParameterException" -> InvalidParameterExceptionDeserializer()
            "UnsupportedCommandException" -> UnsupportedCommandExceptionDeserializer()
            else -> null
        }
    }

internal fun deserializeCreateRepositoryOperationBody(builder: CreateRepositoryResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CATALOGDATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("catalogData"))
    val REPOSITORY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("repository"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CATALOGDATA_DESCRIPTOR)
        field(REPOSITORY_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex yields null at the end of the object, which ends the loop. Any
            // other index, such as one for a key not registered above, has its value skipped so
            // the next key can be read.
            when (findNextFieldIndex()) {
                CATALOGDATA_DESCRIPTOR.index -> builder.catalogData = deserializeRepositoryCatalogDataDocument(deserializer)
                REPOSITORY_DESCRIPTOR.index -> builder.repository = deserializeRepositoryDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
