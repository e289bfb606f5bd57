/*
 * Writes a DeleteRepositoryRequest as JSON bytes for the shared POST serializer. Fields are
 * written in the order force, registryId, repositoryName, and each one only when it is set.
 */
package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.services.ecrpublic.model.DeleteRepositoryRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal class DeleteRepositoryOperationSerializer : JsonOperationSerializer<DeleteRepositoryRequest>(::serializeDeleteRepositoryOperationBody)

internal fun serializeDeleteRepositoryOperationBody(context: ExecutionContext, input: DeleteRepositoryRequest): ByteArray {
    val serializer = JsonSerializer()
    val FORCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("force"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FORCE_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // When force is unset it is omitted, not written as false. The test expects deletion of a
        // repository with an image to fail without force and to succeed with force = true, which
        // gives {"force":true,"repositoryName":"app"}.
        input.force?.let { field(FORCE_DESCRIPTOR, it) }
        input.registryId?.let { field(REGISTRYID_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
