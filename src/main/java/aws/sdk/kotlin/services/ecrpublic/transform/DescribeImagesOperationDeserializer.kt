/*
 * Turns a DescribeImages HTTP response into either a DescribeImagesResponse or a thrown exception.
 * deserialize checks the status first. On failure, throwDescribeImagesError reads the body and
 * parses an error code from it. It then picks a matching exception deserializer, attaches error
 * metadata and throws. On success, the body bytes go to deserializeDescribeImagesOperationBody,
 * which fills the builder owned by deserialize before build() is called.
 */
package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.ecrpublic.model.DescribeImagesResponse
import aws.sdk.kotlin.services.ecrpublic.model.EcrPublicException
import aws.sdk.kotlin.services.ecrpublic.model.ImageDetail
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

class DescribeImagesOperationDeserializer : HttpDeserialize<DescribeImagesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DescribeImagesResponse {
        // throwDescribeImagesError returns Nothing, so a non-success status never reaches the
        // builder below.
        if (!response.status.isSuccess()) throwDescribeImagesError(context, response)

        val builder = DescribeImagesResponse.Builder()
        // A null body skips parsing, so build() yields a response with imageDetails and nextToken
        // left unset.
        response.body.readAll()?.let { deserializeDescribeImagesOperationBody(builder, it) }

        return builder.build()
    }
}

internal suspend fun throwDescribeImagesError(context: ExecutionContext, response: HttpResponse): Nothing {
        val payload = response.body.readAll()
        // The code-specific deserializers get wrappedResponse, which carries the bytes already
        // read here, rather than the original response.
        val wrappedResponse = response.withPayload(payload)
        val errorDetails = try {
            RestJsonErrorDeserializer.deserialize(response.headers, payload)
        } catch (ex: Exception) {
            // Unparseable error bodies become a generic exception that keeps the parse failure as
            // its cause; metadata is set with null error details.
            val e = EcrPublicException("Failed to parse response as 'awsJson1_1' error", ex)
            setAseErrorMetadata(e, wrappedResponse, null)
            throw e
        }

        // Codes are matched exactly; any other code, including an unrecognised one, becomes a
        // generic EcrPublicException carrying the server's message.
        val e = when (errorDetails.code) {
            "ImageNotFoundException" -> ImageNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)

            "RepositoryNotFoundException" -> RepositoryNotFoundExceptionDeserializer().deserialize(
                context,
                wrappedResponse,
            )

            "ServerException" -> ServerExceptionDeserializer().deserialize(context, wrappedResponse)

            "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)

            else -> EcrPublicException(errorDetails.message)
        }

        // Runs for every branch above, so even the generic exception gets the response metadata
        // and error details.
        setAseErrorMetadata(e, wrappedResponse, errorDetails)
        throw e
    }

/**
 * Fields get indices in the order they are added to OBJ_DESCRIPTOR, and findNextFieldIndex reports
 * those indices as keys are read.
 */
internal fun deserializeDescribeImagesOperationBody(builder: DescribeImagesResponse.Builder, payload: ByteArray) {
        val deserializer = JsonDeserializer(payload)

            val IMAGEDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("imageDetails"))
            val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))

            val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
                field(IMAGEDETAILS_DESCRIPTOR)
                field(NEXTTOKEN_DESCRIPTOR)
            }

            deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
                // Keys may arrive in any order. A null index ends the object, and unknown keys are
                // skipped instead of failing the parse.
                loop@while (true) {
                    when(findNextFieldIndex()) {
                        IMAGEDETAILS_DESCRIPTOR.index -> {
                            val col0 = mutableListOf<ImageDetail>()
                            deserializer.deserializeList(IMAGEDETAILS_DESCRIPTOR) {
                                while (hasNextElement()) {
                                    // Null list elements are consumed and dropped: a list of [a,
                                    // null, b] yields two ImageDetail entries.
                                    if(nextHasValue()) {
                                        val el0 = deserializeImageDetailDocument(deserializer)
                                        col0.add(el0)
                                    } else deserializeNull()
                                }
                            }
                            // An empty JSON array gives an empty list rather than null; a repeated
                            // imageDetails key replaces the earlier list.
                            builder.imageDetails = col0
                        }
                        NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                        null -> break@loop
                        else -> skipValue()
                    }
                }
            }
        }
