/*
 * Encodes a BatchDeleteImageRequest as a JSON request body. The function describes the three body
 * fields, writes each non-null one into a single JSON object, and returns the encoded bytes. The
 * class at the end passes this function to JsonOperationSerializer as its body builder.
 */
package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.services.ecrpublic.model.BatchDeleteImageRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeBatchDeleteImageOperationBody(context: ExecutionContext, input: BatchDeleteImageRequest): ByteArray {
    val serializer = JsonSerializer()
    // The JSON names given here are the exact keys written to the body, and these descriptors are
    // rebuilt on every call.
    val IMAGEIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("imageIds"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGEIDS_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each image identifier is written as a nested object through
        // serializeImageIdentifierDocument. An empty list still emits the imageIds key with no
        // elements, while a null list leaves the key out.
        input.imageIds?.let { listField(IMAGEIDS_DESCRIPTOR) { for (e0 in it) {
    serializeSdkSerializable(e0.asSdkSerializable(::serializeImageIdentifierDocument))
} } }
        // Null scalar fields are skipped entirely rather than written as JSON null.
        input.registryId?.let { field(REGISTRYID_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}

internal class BatchDeleteImageOperationSerializer : JsonOperationSerializer<BatchDeleteImageRequest>(::serializeBatchDeleteImageOperationBody)
