/*
 * Gives the digest, size, push time and media type of the image a tag points to, nested inside
 * ImageTagDetail. Only Builder.build creates it, and unset fields stay null.
 */
package aws.sdk.kotlin.services.ecrpublic.model

import aws.smithy.kotlin.runtime.time.Instant

class ReferencedImageDetail private constructor(builder: Builder) {
    val imageDigest: String? = builder.imageDigest
    val imageSizeInBytes: Long? = builder.imageSizeInBytes
    val imagePushedAt: Instant? = builder.imagePushedAt
    val imageManifestMediaType: String? = builder.imageManifestMediaType

    class Builder {
        var imageDigest: String? = null
        var imageSizeInBytes: Long? = null
        var imagePushedAt: Instant? = null
        var imageManifestMediaType: String? = null

        fun build(): ReferencedImageDetail = ReferencedImageDetail(this)
    }
}
