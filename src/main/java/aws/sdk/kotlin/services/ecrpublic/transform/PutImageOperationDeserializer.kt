/*
 * Turns the HTTP response of the PutImage call into either a PutImageResponse or a thrown
 * exception. PutImageOperationDeserializer checks the status first: on a non-success status it
 * hands control to throwPutImageError, and otherwise it reads the body and fills a response
 * builder through deserializePutImageOperationBody. The error path reads the body once, parses the
 * error code, and maps it to a modeled exception, or to EcrPublicException for an unknown code.
 */
package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.ecrpublic.model.EcrPublicException
import aws.sdk.kotlin.services.ecrpublic.model.PutImageResponse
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

internal suspend fun throwPutImageError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body has just been read, so every exception deserializer below gets this wrapped
    // response carrying the buffered payload, not the original response.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If the error cannot be parsed, the parse failure becomes the cause of a generic
        // EcrPublicException, and metadata is attached with null details since none were
        // recovered.
        throw EcrPublicException("Failed to parse response as 'awsJson1_1' error", ex).also { setAseErrorMetadata(it, wrappedResponse, null) }
    }
    // Pick the modeled exception by error code, falling back to the generic service exception
    val ex = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedResponse)
        "ImageAlreadyExistsException" -> ImageAlreadyExistsExceptionDeserializer().deserialize(context, wrappedResponse)
        "ReferencedImagesNotFoundException" -> ReferencedImagesNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "RegistryNotFoundException" -> RegistryNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "LayersNotFoundException" -> LayersNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "ImageDigestDoesNotMatchException" -> ImageDigestDoesNotMatchExceptionDeserializer().deserialize(context, wrappedResponse)
        "ImageTagAlreadyExistsException" -> ImageTagAlreadyExistsExceptionDeserializer().deserialize(context, wrappedResponse)
        "RepositoryNotFoundException" -> RepositoryNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "ServerException" -> ServerExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        "UnsupportedCommandException" -> UnsupportedCommandExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> EcrPublicException(message = errorDetails.message)
    }

    // Modeled and fallback exceptions alike get the response and parsed error details attached
    // before being thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializePutImageOperationBody(builder: PutImageResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The descriptors are rebuilt on each call, and only the "image" key is known.
    val IMAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("image"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        while (true) {
            // A null index marks the end of the object; any other unknown key goes to skipValue,
            // so extra fields are ignored rather than failing the parse.
            when (findNextFieldIndex()) {
                IMAGE_DESCRIPTOR.index -> builder.image = deserializeImageDocument(deserializer)
                null -> break
                else -> skipValue()
            }
        }
    }
}

internal class PutImageOperationDeserializer : HttpDeserialize<PutImageResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): PutImageResponse {
        // throwPutImageError returns Nothing, so the lines below run only for success statuses.
        if (!response.status.isSuccess()) throwPutImageError(context, response)
        val builder = PutImageResponse.Builder()
        // A null body leaves the builder untouched, so build() yields a response with image unset.
        response.body.readAll()?.let { deserializePutImageOperationBody(builder, it) }
        return builder.build()
    }
}
