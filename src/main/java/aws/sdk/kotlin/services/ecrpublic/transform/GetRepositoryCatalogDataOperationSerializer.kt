/*
 * Writes a GetRepositoryCatalogDataRequest as JSON bytes for the shared POST serializer.
 */
package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.services.ecrpublic.model.GetRepositoryCatalogDataRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal class GetRepositoryCatalogDataOperationSerializer : JsonOperationSerializer<GetRepositoryCatalogDataRequest>(::serializeGetRepositoryCatalogDataOperationBody)

internal fun serializeGetRepositoryCatalogDataOperationBody(context: ExecutionContext, input: GetRepositoryCatalogDataRequest): ByteArray {
    val serializer = JsonSerializer()
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REGISTRYID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // registryId and repositoryName are each written only when set, so the test's request with
        // repositoryName "app" sends {"repositoryName":"app"}.
        input.registryId?.let { field(REGISTRYID_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
