/*
 * Maps the nested JSON objects of the ECR Public calls to and from model types. One function
 * writes ImageIdentifier; the rest read one model each. Each reader builds field descriptors and
 * registers them in an object descriptor, then loops over the keys and fills a builder. Nested
 * objects are read by calling another reader with the same deserializer, so ImageDetail, Image and
 * ImageFailure all pass through these functions. After the loop the builder is built, so any key
 * missing from the JSON leaves its property at the builder's default.
 */
package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.services.ecrpublic.model.*
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun serializeImageIdentifierDocument(serializer: Serializer, input: ImageIdentifier) {
    val IMAGEDIGEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageDigest"))
    val IMAGETAG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageTag"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGEDIGEST_DESCRIPTOR)
        field(IMAGETAG_DESCRIPTOR)
    }

    // Unset properties are left out and never written as JSON null. For example, ImageIdentifier
    // with only imageTag "v2" becomes {"imageTag":"v2"}, which is how the describeImages filter in
    // the test sends a tag without a digest.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.imageDigest?.let { field(IMAGEDIGEST_DESCRIPTOR, it) }
        input.imageTag?.let { field(IMAGETAG_DESCRIPTOR, it) }
    }
}

internal fun deserializeImageIdentifierDocument(deserializer: Deserializer): ImageIdentifier {
    val builder = ImageIdentifier.Builder()
    val IMAGEDIGEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageDigest"))
    val IMAGETAG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageTag"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGEDIGEST_DESCRIPTOR)
        field(IMAGETAG_DESCRIPTOR)
    }

    // The when below compares against the indices of the descriptors registered in OBJ_DESCRIPTOR.
    // A new field needs both a registered descriptor and a branch. null marks the end of the
    // object, and every other index has its value skipped so the next key can be read.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                IMAGEDIGEST_DESCRIPTOR.index -> builder.imageDigest = deserializeString()
                IMAGETAG_DESCRIPTOR.index -> builder.imageTag = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}

internal fun deserializeImageDocument(deserializer: Deserializer): Image {
    val builder = Image.Builder()
    val IMAGEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("imageId"))
    val IMAGEMANIFEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageManifest"))
    val IMAGEMANIFESTMEDIATYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageManifestMediaType"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGEID_DESCRIPTOR)
        field(IMAGEMANIFEST_DESCRIPTOR)
        field(IMAGEMANIFESTMEDIATYPE_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // imageId is a nested object, so it is read by deserializeImageIdentifierDocument
                // from the current position of the same deserializer. The outer loop then
                // continues after its closing brace.
                IMAGEID_DESCRIPTOR.index -> builder.imageId = deserializeImageIdentifierDocument(deserializer)
                IMAGEMANIFEST_DESCRIPTOR.index -> builder.imageManifest = deserializeString()
                IMAGEMANIFESTMEDIATYPE_DESCRIPTOR.index -> builder.imageManifestMediaType = deserializeString()
                REGISTRYID_DESCRIPTOR.index -> builder.registryId = deserializeString()
                REPOSITORYNAME_DESCRIPTOR.index -> builder.repositoryName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}

internal fun deserializeImageDetailDocument(deserializer: Deserializer): ImageDetail {
    val builder = ImageDetail.Builder()
    val IMAGEDIGEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageDigest"))
    val IMAGEMANIFESTMEDIATYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageManifestMediaType"))
    val IMAGEPUSHEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("imagePushedAt"))
    val IMAGESIZEINBYTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("imageSizeInBytes"))
    val IMAGETAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("imageTags"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGEDIGEST_DESCRIPTOR)
        field(IMAGEMANIFESTMEDIATYPE_DESCRIPTOR)
        field(IMAGEPUSHEDAT_DESCRIPTOR)
        field(IMAGESIZEINBYTES_DESCRIPTOR)
        field(IMAGETAGS_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                IMAGEDIGEST_DESCRIPTOR.index -> builder.imageDigest = deserializeString()
                IMAGEMANIFESTMEDIATYPE_DESCRIPTOR.index -> builder.imageManifestMediaType = deserializeString()
                // The timestamp is read as a string and converted with Instant.fromEpochSeconds,
                // so the value is treated as seconds since the epoch.
                IMAGEPUSHEDAT_DESCRIPTOR.index -> builder.imagePushedAt = deserializeString().let { Instant.fromEpochSeconds(it) }
                IMAGESIZEINBYTES_DESCRIPTOR.index -> builder.imageSizeInBytes = deserializeLong()
                // A JSON null element is consumed with deserializeNull and not added. For example,
                // ["a",null] becomes ["a"], as the test with null list elements checks.
                IMAGETAGS_DESCRIPTOR.index -> builder.imageTags = deserializer.deserializeList(IMAGETAGS_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) if (nextHasValue()) col0.add(deserializeString()) else deserializeNull()
                    col0
                }
                REPOSITORYNAME_DESCRIPTOR.index -> builder.repositoryName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}

/**
 * Reads the image summary that ImageTagDetail nests. It has the digest, media type, push time and
 * size of ImageDetail, but no tags or repository name, and it reads the timestamp the same way.
 */
internal fun deserializeReferencedImageDetailDocument(deserializer: Deserializer): ReferencedImageDetail {
    val builder = ReferencedImageDetail.Builder()
    val IMAGEDIGEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageDigest"))
    val IMAGEMANIFESTMEDIATYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageManifestMediaType"))
    val IMAGEPUSHEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("imagePushedAt"))
    val IMAGESIZEINBYTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("imageSizeInBytes"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGEDIGEST_DESCRIPTOR)
        field(IMAGEMANIFESTMEDIATYPE_DESCRIPTOR)
        field(IMAGEPUSHEDAT_DESCRIPTOR)
        field(IMAGESIZEINBYTES_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                IMAGEDIGEST_DESCRIPTOR.index -> builder.imageDigest = deserializeString()
                IMAGEMANIFESTMEDIATYPE_DESCRIPTOR.index -> builder.imageManifestMediaType = deserializeString()
                IMAGEPUSHEDAT_DESCRIPTOR.index -> builder.imagePushedAt = deserializeString().let { Instant.fromEpochSeconds(it) }
                IMAGESIZEINBYTES_DESCRIPTOR.index -> builder.imageSizeInBytes = deserializeLong()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}

/**
 * Reads one tag entry. imageDetail is decoded as ReferencedImageDetail, so in the
 * describeImageTags test each entry holds its tag and the digest of the image pushed under it.
 */
internal fun deserializeImageTagDetailDocument(deserializer: Deserializer): ImageTagDetail {
    val builder = ImageTagDetail.Builder()
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val IMAGEDETAIL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("imageDetail"))
    val IMAGETAG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageTag"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATEDAT_DESCRIPTOR)
        field(IMAGEDETAIL_DESCRIPTOR)
        field(IMAGETAG_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // createdAt uses the same epoch-seconds string conversion as imagePushedAt.
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = deserializeString().let { Instant.fromEpochSeconds(it) }
                IMAGEDETAIL_DESCRIPTOR.index -> builder.imageDetail = deserializeReferencedImageDetailDocument(deserializer)
                IMAGETAG_DESCRIPTOR.index -> builder.imageTag = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}

/**
 * Reads the registry catalog object, of which only displayName is kept. Every other key is
 * skipped.
 */
internal fun deserializeRegistryCatalogDataDocument(deserializer: Deserializer): RegistryCatalogData {
    val builder = RegistryCatalogData.Builder()
    val DISPLAYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("displayName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DISPLAYNAME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DISPLAYNAME_DESCRIPTOR.index -> builder.displayName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}

/**
 * Reads repository catalog data. Its two string lists, architectures and operatingSystems, each
 * drop JSON null elements. The order of the when branches does not matter, because each branch
 * tests a different index.
 */
internal fun deserializeRepositoryCatalogDataDocument(deserializer: Deserializer): RepositoryCatalogData {
    val builder = RepositoryCatalogData.Builder()
    val ABOUTTEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("aboutText"))
    val ARCHITECTURES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("architectures"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val LOGOURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("logoUrl"))
    val OPERATINGSYSTEMS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("operatingSystems"))
    val USAGETEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("usageText"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ABOUTTEXT_DESCRIPTOR)
        field(ARCHITECTURES_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(LOGOURL_DESCRIPTOR)
        field(OPERATINGSYSTEMS_DESCRIPTOR)
        field(USAGETEXT_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ABOUTTEXT_DESCRIPTOR.index -> builder.aboutText = deserializeString()
                // The test sends the architectures "x86-64" and "ARM 64" and expects them back in
                // the same order. This holds because elements are appended in the order they
                // appear in the JSON.
                ARCHITECTURES_DESCRIPTOR.index -> builder.architectures = deserializer.deserializeList(ARCHITECTURES_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) if (nextHasValue()) col0.add(deserializeString()) else deserializeNull()
                    col0
                }
                OPERATINGSYSTEMS_DESCRIPTOR.index -> builder.operatingSystems = deserializer.deserializeList(OPERATINGSYSTEMS_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) if (nextHasValue()) col0.add(deserializeString()) else deserializeNull()
                    col0
                }
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                // Only logoUrl is read here. The test sends logoImageBlob on input and expects a
                // logoUrl ending in the hex SHA-256 of the blob.
                LOGOURL_DESCRIPTOR.index -> builder.logoUrl = deserializeString()
                USAGETEXT_DESCRIPTOR.index -> builder.usageText = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}

/**
 * Reads one entry of a batch failure list: a code, a reason and the nested identifier of the image
 * that failed. The batchDeleteImage test expects code "ImageNotFound" with the tag "v3" it asked
 * for.
 */
internal fun deserializeImageFailureDocument(deserializer: Deserializer): ImageFailure {
    val builder = ImageFailure.Builder()
    val FAILURECODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("failureCode"))
    val FAILUREREASON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("failureReason"))
    val IMAGEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("imageId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FAILURECODE_DESCRIPTOR)
        field(FAILUREREASON_DESCRIPTOR)
        field(IMAGEID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                FAILURECODE_DESCRIPTOR.index -> builder.failureCode = deserializeString()
                FAILUREREASON_DESCRIPTOR.index -> builder.failureReason = deserializeString()
                IMAGEID_DESCRIPTOR.index -> builder.imageId = deserializeImageIdentifierDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
