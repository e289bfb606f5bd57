/*
 * Reads one JSON object from the Deserializer into a Repository through its builder. Each field
 * descriptor ties a JSON key to an index in the object descriptor. The loop asks for the index of
 * the next key and stores the decoded value on the matching builder property. It skips keys it
 * does not know and stops when no keys remain.
 */
package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.services.ecrpublic.model.Repository
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializeRepositoryDocument(deserializer: Deserializer): Repository {
    val builder = Repository.Builder()

    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPOSITORYARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryArn"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val REPOSITORYURI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryUri"))
    // The indexes that findNextFieldIndex returns come from this descriptor, so each field must be
    // registered here for its branch below to match.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATEDAT_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
        field(REPOSITORYARN_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
        field(REPOSITORYURI_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // If a key appears twice, the later value overwrites the earlier one on the builder.
            when (findNextFieldIndex()) {
                // the timestamp is read as an epoch-seconds string
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = deserializeString().let { Instant.fromEpochSeconds(it) }
                REGISTRYID_DESCRIPTOR.index -> builder.registryId = deserializeString()
                REPOSITORYARN_DESCRIPTOR.index -> builder.repositoryArn = deserializeString()
                REPOSITORYNAME_DESCRIPTOR.index -> builder.repositoryName = deserializeString()
                REPOSITORYURI_DESCRIPTOR.index -> builder.repositoryUri = deserializeString()
                // A null index means the object has no more keys, which ends the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Keys that were absent from the object leave their builder properties as the builder had
    // them.
    return builder.build()
}
