/*
 * Writes a CreateRepositoryRequest as JSON bytes. JsonOperationSerializer wraps these bytes in the
 * POST request.
 */
package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.services.ecrpublic.model.CreateRepositoryRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal class CreateRepositoryOperationSerializer : JsonOperationSerializer<CreateRepositoryRequest>(::serializeCreateRepositoryOperationBody)

internal fun serializeCreateRepositoryOperationBody(context: ExecutionContext, input: CreateRepositoryRequest): ByteArray {
    val serializer = JsonSerializer()
    val CATALOGDATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("catalogData"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CATALOGDATA_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each field is written only when set, so a request holding only repositoryName "app"
        // becomes {"repositoryName":"app"}. catalogData is written as a nested object by
        // serializeRepositoryCatalogDataInputDocument.
        input.catalogData?.let { field(CATALOGDATA_DESCRIPTOR, it.asSdkSerializable(::serializeRepositoryCatalogDataInputDocument)) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
