/*
 * Builds a RepositoryNotEmptyException from an HTTP error response. deserialize reads the whole
 * body and, if there is one, passes the bytes to the helper function. The helper parses them as a
 * JSON object and sets the exception's message on the shared builder. The exception is built only
 * after that step.
 */
package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.services.ecrpublic.model.RepositoryNotEmptyException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class RepositoryNotEmptyExceptionDeserializer : HttpDeserialize<RepositoryNotEmptyException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): RepositoryNotEmptyException {
        val builder = RepositoryNotEmptyException.Builder()
        // When readAll returns null, the exception is built with no message.
        response.body.readAll()?.let { deserializeRepositoryNotEmptyExceptionError(builder, it) }
        return builder.build()
    }
}

/**
 * The helper fills in the caller's builder instead of returning a value, so the caller decides
 * when to build.
 */
internal fun deserializeRepositoryNotEmptyExceptionError(builder: RepositoryNotEmptyException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Only the "message" key is kept. Any other key is skipped, and a repeated key
                // keeps its last value.
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
