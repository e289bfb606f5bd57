/*
 * Turns a BatchDeleteImage HTTP reply into a BatchDeleteImageResponse. The deserializer class
 * first sends non-success statuses to the shared error path, which never returns. It then reads
 * the JSON body, if there is one, into a new builder through the body function. That function
 * walks the object's keys, fills the two lists it knows and skips any other key.
 */
package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.services.ecrpublic.model.*
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class BatchDeleteImageOperationDeserializer : HttpDeserialize<BatchDeleteImageResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): BatchDeleteImageResponse {
        // The error function returns Nothing, so the code below runs only for success statuses.
        if (!response.status.isSuccess()) throwBatchDeleteImageError(context, response)
        val builder = BatchDeleteImageResponse.Builder()
        // A body that reads as null leaves both lists null in the built response.
        response.body.readAll()?.let { deserializeBatchDeleteImageOperationBody(builder, it) }
        return builder.build()
    }
}

// BatchDeleteImage maps the same error codes as GetRepositoryCatalogData.
internal suspend fun throwBatchDeleteImageError(context: ExecutionContext, response: HttpResponse): Nothing =
    throwGetRepositoryCatalogDataError(context, response)

/**
 * The descriptors are rebuilt on every call and used only to match the two known keys.
 */
internal fun deserializeBatchDeleteImageOperationBody(builder: BatchDeleteImageResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val FAILURES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("failures"))
    val IMAGEIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("imageIds"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FAILURES_DESCRIPTOR)
        field(IMAGEIDS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // If a key appears twice, the list read last replaces the earlier one.
                FAILURES_DESCRIPTOR.index -> builder.failures = deserializer.deserializeList(FAILURES_DESCRIPTOR) {
                    val col0 = mutableListOf<ImageFailure>()
                    // Null array entries are consumed and dropped, so [a, null, b] yields a list
                    // of two failures.
                    while (hasNextElement()) if (nextHasValue()) col0.add(deserializeImageFailureDocument(deserializer)) else deserializeNull()
                    col0
                }
                IMAGEIDS_DESCRIPTOR.index -> builder.imageIds = deserializer.deserializeList(IMAGEIDS_DESCRIPTOR) {
                    val col0 = mutableListOf<ImageIdentifier>()
                    while (hasNextElement()) if (nextHasValue()) col0.add(deserializeImageIdentifierDocument(deserializer)) else deserializeNull()
                    col0
                }
                // findNextFieldIndex gives null at the end of the object, which ends the loop.
                // Unknown keys are skipped, so extra reply fields do not stop parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
