/*
 * Turns the HTTP reply of GetRepositoryCatalogData into a GetRepositoryCatalogDataResponse or a
 * thrown exception. A failed status goes to throwGetRepositoryCatalogDataError before any builder
 * is made. A successful body is parsed by deserializeGetRepositoryCatalogDataOperationBody into
 * the builder, which is then built. Error handling is passed to throwEcrPublicError, and this code
 * only supplies the mapping from error codes to exception deserializers.
 */
package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.services.ecrpublic.model.GetRepositoryCatalogDataResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class GetRepositoryCatalogDataOperationDeserializer : HttpDeserialize<GetRepositoryCatalogDataResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetRepositoryCatalogDataResponse {
        if (!response.status.isSuccess()) throwGetRepositoryCatalogDataError(context, response)

        val builder = GetRepositoryCatalogDataResponse.Builder()
        // With a null body, parsing is skipped and the builder is built as created.
        response.body.readAll()?.let { deserializeGetRepositoryCatalogDataOperationBody(builder, it) }
        return builder.build()
    }
}

/**
 * The lambda picks a deserializer for four known codes and returns null for any other code,
 * leaving that case to throwEcrPublicError. The Nothing return type means this function never
 * returns normally.
 */
internal suspend fun throwGetRepositoryCatalogDataError(context: ExecutionContext, response: HttpResponse): Nothing =
    throwEcrPublicError(context, response) { code ->
        when (code) {
            "RepositoryNotFoundException" -> RepositoryNotFoundExceptionDeserializer()
            "ServerException" -> ServerExceptionDeserializer()
            "InvalidParameterException" -> InvalidParameterExceptionDeserializer()
            "UnsupportedCommandException" -> UnsupportedCommandExceptionDeserializer()
            else -> null
        }
    }

internal fun deserializeGetRepositoryCatalogDataOperationBody(builder: GetRepositoryCatalogDataResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CATALOGDATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("catalogData"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CATALOGDATA_DESCRIPTOR)
    }

    // The loop ends when findNextFieldIndex returns null. Only catalogData is decoded, and every
    // other field is skipped.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CATALOGDATA_DESCRIPTOR.index -> builder.catalogData = deserializeRepositoryCatalogDataDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
