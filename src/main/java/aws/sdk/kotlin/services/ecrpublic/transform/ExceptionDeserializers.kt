/*
 * Builds the service exceptions thrown for failed calls. throwEcrPublicError reads the error body
 * once and parses the code and message. It then asks the caller's code-to-deserializer function
 * for a typed exception and falls back to EcrPublicException, attaching response metadata before
 * it throws. Each typed deserializer shares one message reader and differs only in the exception
 * class it builds.
 */
package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.ecrpublic.model.*
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

/**
 * The message is taken by filling a RepositoryNotEmptyException builder from the payload and
 * keeping only its message. Every MessageExceptionDeserializer subclass uses this, whatever
 * exception it builds.
 */
private fun deserializeExceptionMessage(payload: ByteArray): String? =
    RepositoryNotEmptyException.Builder().also { deserializeRepositoryNotEmptyExceptionError(it, payload) }.message

/**
 * Reads the whole body and hands the message to build. A null body gives build(null), which is an
 * exception with no message.
 */
internal abstract class MessageExceptionDeserializer<T : EcrPublicException>(private val build: (String?) -> T) : HttpDeserialize<T> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): T =
        build(response.body.readAll()?.let(::deserializeExceptionMessage))
}

/**
 * Each class differs only in the build lambda, which sets the message on a fresh builder of its
 * own exception type.
 */
internal class ImageNotFoundExceptionDeserializer : MessageExceptionDeserializer<ImageNotFoundException>({ ImageNotFoundException.Builder().apply { message = it }.build() })
internal class RepositoryNotFoundExceptionDeserializer : MessageExceptionDeserializer<RepositoryNotFoundException>({ RepositoryNotFoundException.Builder().apply { message = it }.build() })
internal class ServerExceptionDeserializer : MessageExceptionDeserializer<ServerException>({ ServerException.Builder().apply { message = it }.build() })
internal class InvalidParameterExceptionDeserializer : MessageExceptionDeserializer<InvalidParameterException>({ InvalidParameterException.Builder().apply { message = it }.build() })
internal class LimitExceededExceptionDeserializer : MessageExceptionDeserializer<LimitExceededException>({ LimitExceededException.Builder().apply { message = it }.build() })
internal class ImageAlreadyExistsExceptionDeserializer : MessageExceptionDeserializer<ImageAlreadyExistsException>({ ImageAlreadyExistsException.Builder().apply { message = it }.build() })
internal class ReferencedImagesNotFoundExceptionDeserializer : MessageExceptionDeserializer<ReferencedImagesNotFoundException>({ ReferencedImagesNotFoundException.Builder().apply { message = it }.build() })
internal class RegistryNotFoundExceptionDeserializer : MessageExceptionDeserializer<RegistryNotFoundException>({ RegistryNotFoundException.Builder().apply { message = it }.build() })
internal class LayersNotFoundExceptionDeserializer : MessageExceptionDeserializer<LayersNotFoundException>({ LayersNotFoundException.Builder().apply { message = it }.build() })
internal class ImageDigestDoesNotMatchExceptionDeserializer : MessageExceptionDeserializer<ImageDigestDoesNotMatchException>({ ImageDigestDoesNotMatchException.Builder().apply { message = it }.build() })
internal class ImageTagAlreadyExistsExceptionDeserializer : MessageExceptionDeserializer<ImageTagAlreadyExistsException>({ ImageTagAlreadyExistsException.Builder().apply { message = it }.build() })
internal class UnsupportedCommandExceptionDeserializer : MessageExceptionDeserializer<UnsupportedCommandException>({ UnsupportedCommandException.Builder().apply { message = it }.build() })

// Shared by the error functions written after the first commit; deserializerFor maps a code to its exception.
internal suspend fun throwEcrPublicError(
    context: ExecutionContext,
    response: HttpResponse,
    deserializerFor: (String?) -> HttpDeserialize<out EcrPublicException>?,
): Nothing {
    // The body is read once here. Later readers get wrappedResponse, which is built from this
    // payload, not the original response.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // A body that is not a parseable error, such as the HTML in the 502 test, becomes an
        // EcrPublicException with the parse failure as its cause. Its metadata is set with null
        // error details, and the test still expects the status code 502.
        throw EcrPublicException("Failed to parse response as 'awsJson1_1' error", ex).also { setAseErrorMetadata(it, wrappedResponse, null) }
    }
    // If deserializerFor returns null for the code, the fallback is EcrPublicException with the
    // parsed message. Either way the same metadata call follows, and the tests read errorCode,
    // requestId and statusCode from it.
    val e = deserializerFor(errorDetails.code)?.deserialize(context, wrappedResponse) ?: EcrPublicException(errorDetails.message)
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}
