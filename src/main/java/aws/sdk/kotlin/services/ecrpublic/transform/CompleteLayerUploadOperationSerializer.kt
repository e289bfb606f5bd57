/*
 * Writes a CompleteLayerUploadRequest as a JSON object body. The serializer class passes this
 * function to JsonOperationSerializer.
 */
package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.services.ecrpublic.model.CompleteLayerUploadRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal class CompleteLayerUploadOperationSerializer : JsonOperationSerializer<CompleteLayerUploadRequest>(::serializeCompleteLayerUploadOperationBody)

internal fun serializeCompleteLayerUploadOperationBody(context: ExecutionContext, input: CompleteLayerUploadRequest): ByteArray {
    val serializer = JsonSerializer()
    val LAYERDIGESTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("layerDigests"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val UPLOADID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("uploadId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LAYERDIGESTS_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
        field(UPLOADID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each field is written only when it is non-null, so an unset registryId is left out
        // rather than sent as null. An empty layerDigests list is still written as an empty array,
        // and its elements keep their list order.
        input.layerDigests?.let { listField(LAYERDIGESTS_DESCRIPTOR) { for (e0 in it) serializeString(e0) } }
        input.registryId?.let { field(REGISTRYID_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
        input.uploadId?.let { field(UPLOADID_DESCRIPTOR, it) }
    }
    /**
     * The example's request, with registryId unset, produces an object with three keys:
     * layerDigests, repositoryName and uploadId.
     */
    return serializer.toByteArray()
}
