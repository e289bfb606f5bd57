/*
 * Names an image by digest, by tag or by both. For example, ImageIdentifier { imageTag = "v1" }
 * leaves imageDigest null.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class ImageIdentifier private constructor(builder: Builder) {
    val imageDigest: String? = builder.imageDigest
    val imageTag: String? = builder.imageTag

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ImageIdentifier = Builder().apply(block).build()
    }

    class Builder {
        var imageDigest: String? = null
        var imageTag: String? = null

        fun build(): ImageIdentifier = ImageIdentifier(this)
    }
}
