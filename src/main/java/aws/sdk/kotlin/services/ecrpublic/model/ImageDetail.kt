/*
 * Describes one stored image by digest, tags, size in bytes, push time and manifest media type.
 * Only Builder.build creates it, and any field left unset stays null, so imageTags may be null
 * rather than empty.
 */
package aws.sdk.kotlin.services.ecrpublic.model

import aws.smithy.kotlin.runtime.time.Instant

class ImageDetail private constructor(builder: Builder) {
    val repositoryName: String? = builder.repositoryName
    val imageDigest: String? = builder.imageDigest
    val imageTags: List<String>? = builder.imageTags
    val imageSizeInBytes: Long? = builder.imageSizeInBytes
    val imagePushedAt: Instant? = builder.imagePushedAt
    val imageManifestMediaType: String? = builder.imageManifestMediaType

    class Builder {
        var repositoryName: String? = null
        var imageDigest: String? = null
        var imageTags: List<String>? = null
        var imageSizeInBytes: Long? = null
        var imagePushedAt: Instant? = null
        var imageManifestMediaType: String? = null

        fun build(): ImageDetail = ImageDetail(this)
    }
}
