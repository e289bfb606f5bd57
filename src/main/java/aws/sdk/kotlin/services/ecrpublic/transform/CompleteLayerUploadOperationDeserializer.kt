/*
 * Turns the HTTP response of CompleteLayerUpload into a CompleteLayerUploadResponse. deserialize
 * first sends any non-success status to throwCompleteLayerUploadError, which picks an exception
 * deserializer by error code. Otherwise it reads the whole body and, if one is present, fills a
 * builder field by field from the JSON object before building the result.
 */
package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.services.ecrpublic.model.CompleteLayerUploadResponse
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

public class CompleteLayerUploadOperationDeserializer : HttpDeserialize<CompleteLayerUploadResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CompleteLayerUploadResponse {
        // The error function returns Nothing, so on a failed status execution never reaches the
        // body parsing below.
        if (!response.status.isSuccess()) throwCompleteLayerUploadError(context, response)

        val builder = CompleteLayerUploadResponse.Builder()
        // A null body skips parsing, so build() yields a response with every field left unset.
        response.body.readAll()?.let { deserializeCompleteLayerUploadOperationBody(builder, it) }
        return builder.build()
    }
}

/**
 * Maps the error code string to the matching exception deserializer. Any other code yields null,
 * and throwEcrPublicError decides what happens then.
 */
internal suspend fun throwCompleteLayerUploadError(context: ExecutionContext, response: HttpResponse): Nothing =
    throwEcrPublicError(context, response) { code ->
        when (code) {
            "RepositoryNotFoundException" -> RepositoryNotFoundExceptionDeserializer()
            "RegistryNotFoundException" -> RegistryNotFoundExceptionDeserializer()
            "ServerException" -> ServerExceptionDeserializer()
            "InvalidParameterException" -> InvalidParameterExceptionDeserializer()
            "UnsupportedCommandException" -> UnsupportedCommandExceptionDeserializer()
            else -> null
        }
    }

internal fun deserializeCompleteLayerUploadOperationBody(builder: CompleteLayerUploadResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val LAYERDIGEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("layerDigest"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val UPLOADID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("uploadId"))
    // Registering the fields here gives each descriptor the index that findNextFieldIndex reports
    // below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LAYERDIGEST_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
        field(UPLOADID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields are read in whatever order they appear in the JSON, and a repeated key overwrites
        // the earlier builder value.
        loop@while (true) {
            when (findNextFieldIndex()) {
                LAYERDIGEST_DESCRIPTOR.index -> builder.layerDigest = deserializeString()
                REGISTRYID_DESCRIPTOR.index -> builder.registryId = deserializeString()
                REPOSITORYNAME_DESCRIPTOR.index -> builder.repositoryName = deserializeString()
                UPLOADID_DESCRIPTOR.index -> builder.uploadId = deserializeString()
                // null marks the end of the object. Keys not described above fall to skipValue, so
                // unknown fields are ignored instead of failing the parse.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
