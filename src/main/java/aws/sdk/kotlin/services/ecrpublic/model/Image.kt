/*
 * Describes one stored image: its location, identifier, manifest text and media type. With no
 * companion invoke, only Builder.build creates it, and unset fields stay null.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class Image private constructor(builder: Builder) {
    val registryId: String? = builder.registryId
    val repositoryName: String? = builder.repositoryName
    val imageId: ImageIdentifier? = builder.imageId
    val imageManifest: String? = builder.imageManifest
    val imageManifestMediaType: String? = builder.imageManifestMediaType

    class Builder {
        var registryId: String? = null
        var repositoryName: String? = null
        var imageId: ImageIdentifier? = null
        var imageManifest: String? = null
        var imageManifestMediaType: String? = null

        fun build(): Image = Image(this)
    }
}
