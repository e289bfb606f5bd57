/*
 * Holds the input of an image put: manifest text with an optional media type, tag and digest. The
 * companion invoke builds it from a block. Every field is nullable, so nothing here requires a
 * manifest or repository name before the request is sent.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class PutImageRequest private constructor(builder: Builder) {
    val registryId: String? = builder.registryId
    val repositoryName: String? = builder.repositoryName
    val imageManifest: String? = builder.imageManifest
    val imageManifestMediaType: String? = builder.imageManifestMediaType
    val imageTag: String? = builder.imageTag
    val imageDigest: String? = builder.imageDigest

    companion object {
        operator fun invoke(block: Builder.() -> Unit): PutImageRequest = Builder().apply(block).build()
    }

    class Builder {
        var registryId: String? = null
        var repositoryName: String? = null
        var imageManifest: String? = null
        var imageManifestMediaType: String? = null
        var imageTag: String? = null
        var imageDigest: String? = null

        fun build(): PutImageRequest = PutImageRequest(this)
    }
}
