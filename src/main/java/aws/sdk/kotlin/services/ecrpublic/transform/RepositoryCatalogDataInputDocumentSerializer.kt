/*
 * Writes a RepositoryCatalogDataInput as a JSON object through the given Serializer. Six field
 * descriptors pair each property with its JSON key and SerialKind and are gathered into one object
 * descriptor. serializeStruct then writes only the properties that are non-null. The two lists
 * become arrays of strings, and the logo blob is written as base64 text.
 */
package aws.sdk.kotlin.services.ecrpublic.transform

import aws.sdk.kotlin.services.ecrpublic.model.RepositoryCatalogDataInput
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.util.encodeBase64String

internal fun serializeRepositoryCatalogDataInputDocument(serializer: Serializer, input: RepositoryCatalogDataInput) {

    val ABOUTTEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("aboutText"))
    val ARCHITECTURES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("architectures"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val LOGOIMAGEBLOB_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Blob, JsonSerialName("logoImageBlob"))
    val OPERATINGSYSTEMS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("operatingSystems"))
    val USAGETEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("usageText"))
    // The object descriptor registers every field once. The keys are written in the order the
    // block below calls them, so description comes first and usageText last, whatever order the
    // descriptor uses.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ABOUTTEXT_DESCRIPTOR)
        field(ARCHITECTURES_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(LOGOIMAGEBLOB_DESCRIPTOR)
        field(OPERATINGSYSTEMS_DESCRIPTOR)
        field(USAGETEXT_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null property is left out of the object entirely rather than written as a JSON null.
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        // A null list leaves out the key, while an empty list still writes an empty array, for
        // example "architectures": [].
        if (input.architectures != null) {
            listField(ARCHITECTURES_DESCRIPTOR) {
                for (el0 in input.architectures) {
                    // Each element is written as a JSON string, in the list's own order.
                    serializeString(el0)
                }
            }
        }
        if (input.operatingSystems != null) {
            listField(OPERATINGSYSTEMS_DESCRIPTOR) {
                for (el0 in input.operatingSystems) {
                    serializeString(el0)
                }
            }
        }
        // blobs are written as base64 text
        input.logoImageBlob?.let { field(LOGOIMAGEBLOB_DESCRIPTOR, it.encodeBase64String()) }
        input.aboutText?.let { field(ABOUTTEXT_DESCRIPTOR, it) }
        // This is the last key written before the object is closed.
        input.usageText?.let { field(USAGETEXT_DESCRIPTOR, it) }
    }
}
