/*
 * Turns the HTTP reply of GetRegistryCatalogData into a GetRegistryCatalogDataResponse or a thrown
 * exception. deserialize checks the status first. A failed status goes to
 * throwGetRegistryCatalogDataError, which reads the body, parses the error code and throws. A
 * successful body goes to deserializeGetRegistryCatalogDataOperationBody, which fills the builder
 * before build is called.
 */
package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.ecrpublic.model.EcrPublicException
import aws.sdk.kotlin.services.ecrpublic.model.GetRegistryCatalogDataResponse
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

class GetRegistryCatalogDataOperationDeserializer : HttpDeserialize<GetRegistryCatalogDataResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetRegistryCatalogDataResponse {
        // The error path returns Nothing, so control never reaches the builder when the status is
        // not a success.
        if (!response.status.isSuccess()) throwGetRegistryCatalogDataError(context, response)

        val builder = GetRegistryCatalogDataResponse.Builder()
        // With a null body, parsing is skipped and the response is built from the builder as it
        // was created.
        response.body.readAll()?.let { deserializeGetRegistryCatalogDataOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwGetRegistryCatalogDataError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The body is read once here, and wrappedResponse carries those bytes so the per-code
    // deserializers below can still read them.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // An unparseable error body still throws, with metadata taken from the raw response and no
        // error details.
        throw EcrPublicException("Failed to parse response as 'awsJson1_1' error", ex)
            .also { e -> setAseErrorMetadata(e, wrappedResponse, null) }
    }

    // Only ServerException and UnsupportedCommandException get dedicated deserializers. Any other
    // code, including a null one, yields a generic EcrPublicException with the parsed message.
    val exception = when (errorDetails.code) {
        "ServerException" -> ServerExceptionDeserializer().deserialize(context, wrappedResponse)
        "UnsupportedCommandException" -> UnsupportedCommandExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> EcrPublicException(message = errorDetails.message)
    }

    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

@Suppress("UNUSED_VARIABLE")
internal fun deserializeGetRegistryCatalogDataOperationBody(builder: GetRegistryCatalogDataResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val REGISTRYCATALOGDATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("registryCatalogData"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REGISTRYCATALOGDATA_DESCRIPTOR)
    }

    // Fields are read until findNextFieldIndex returns null. registryCatalogData is decoded by
    // deserializeRegistryCatalogDataDocument, and any other field is skipped, so extra JSON keys
    // do not stop parsing.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                REGISTRYCATALOGDATA_DESCRIPTOR.index -> builder.registryCatalogData = deserializeRegistryCatalogDataDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
