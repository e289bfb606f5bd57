/*
 * Turns HTTP responses from the DescribeImageTags operation into either a
 * DescribeImageTagsResponse or a thrown exception. The deserializer class checks the status first.
 * On a non-success status it calls throwDescribeImageTagsError, which reads the body, parses the
 * error code and maps that code to a specific exception. On a success status it reads the body and
 * passes it to deserializeDescribeImageTagsOperationBody, which fills a response builder one JSON
 * field at a time.
 */
package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.ecrpublic.model.DescribeImageTagsResponse
import aws.sdk.kotlin.services.ecrpublic.model.EcrPublicException
import aws.sdk.kotlin.services.ecrpublic.model.ImageTagDetail
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwDescribeImageTagsError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // readAll has already consumed the body, so the payload is attached again here. The specific
    // exception deserializers can then read it a second time.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        // If the error envelope cannot be parsed, a generic EcrPublicException wraps the cause.
        // Its metadata is set from the response alone, with no parsed details.
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // unable to parse error response
        val e = EcrPublicException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(e, wrappedResponse, null)
        throw e
    }

    // Known error codes pick a dedicated deserializer. Any other code falls back to a generic
    // exception that carries the parsed message.
    val e = when (errorDetails.code) {
        "RepositoryNotFoundException" -> RepositoryNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "ServerException" -> ServerExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> EcrPublicException(errorDetails.message)
    }
    // Metadata is attached to whichever exception was built. The Nothing return type means callers
    // never continue past this call.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeDescribeImageTagsOperationBody(builder: DescribeImageTagsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The index each descriptor gets from OBJ_DESCRIPTOR is the value findNextFieldIndex returns,
    // and the when below matches on it.
    val IMAGETAGDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("imageTagDetails"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGETAGDETAILS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop runs until findNextFieldIndex returns null, which marks the end of the object.
        // Unrecognised fields are skipped instead of failing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                IMAGETAGDETAILS_DESCRIPTOR.index -> {
                    val col = mutableListOf<ImageTagDetail>()
                    deserializer.deserializeList(IMAGETAGDETAILS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // Null elements are consumed and dropped, so a list of [a, null, b]
                            // yields two entries.
                            val el0 = if (nextHasValue()) { deserializeImageTagDetailDocument(deserializer) } else { deserializeNull(); continue }
                            col.add(el0)
                        }
                    }
                    // An empty JSON list still sets the property to an empty list rather than
                    // leaving it unset.
                    builder.imageTagDetails = col
                }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

internal class DescribeImageTagsOperationDeserializer : HttpDeserialize<DescribeImageTagsResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DescribeImageTagsResponse {
        // This call never returns, so only success responses reach the builder.
        if (!response.status.isSuccess()) throwDescribeImageTagsError(context, response)
        val builder = DescribeImageTagsResponse.Builder()
        // If readAll yields null, the body step is skipped and the response is built with its
        // fields unset.
        response.body.readAll()?.let { deserializeDescribeImageTagsOperationBody(builder, it) }
        return builder.build()
    }
}
