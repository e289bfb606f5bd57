/*
 * Builds the HTTP request for the PutImage call: a POST to the path "/" whose body is a JSON
 * object made from the request's fields. PutImageOperationSerializer creates the request shell and
 * calls serializePutImageOperationBody for the payload bytes. That function pairs each of the six
 * string properties with its JSON key and writes only the properties that are set.
 */
package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.services.ecrpublic.model.PutImageRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class PutImageOperationSerializer : HttpSerialize<PutImageRequest> {
    override suspend fun serialize(context: ExecutionContext, input: PutImageRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        val payload = serializePutImageOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already on the builder and adds the JSON 1.1 media
            // type only when none is present.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializePutImageOperationBody(context: ExecutionContext, input: PutImageRequest): ByteArray {
    val serializer = JsonSerializer()
    // Each descriptor pairs a request property with the JSON key it is written under; all six are
    // registered in OBJ_DESCRIPTOR below.
    val IMAGEDIGEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageDigest"))
    val IMAGEMANIFEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageManifest"))
    val IMAGEMANIFESTMEDIATYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageManifestMediaType"))
    val IMAGETAG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageTag"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGEDIGEST_DESCRIPTOR)
        field(IMAGEMANIFEST_DESCRIPTOR)
        field(IMAGEMANIFESTMEDIATYPE_DESCRIPTOR)
        field(IMAGETAG_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are left out of the object instead of being written as JSON null; for
        // example, a request with only imageTag "t" and repositoryName "r" yields
        // {"imageTag":"t","repositoryName":"r"}, keys in the order of these calls.
        input.imageDigest?.let { field(IMAGEDIGEST_DESCRIPTOR, it) }
        input.imageManifest?.let { field(IMAGEMANIFEST_DESCRIPTOR, it) }
        input.imageManifestMediaType?.let { field(IMAGEMANIFESTMEDIATYPE_DESCRIPTOR, it) }
        input.imageTag?.let { field(IMAGETAG_DESCRIPTOR, it) }
        input.registryId?.let { field(REGISTRYID_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    // The returned bytes become the request body unchanged.
    return serializer.toByteArray()
}
