/*
 * Pairs an image identifier with a failure code and reason, each null when unset. Only
 * Builder.build creates it.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class ImageFailure private constructor(builder: Builder) {
    val imageId: ImageIdentifier? = builder.imageId
    val failureCode: String? = builder.failureCode
    val failureReason: String? = builder.failureReason

    class Builder {
        var imageId: ImageIdentifier? = null
        var failureCode: String? = null
        var failureReason: String? = null

        fun build(): ImageFailure = ImageFailure(this)
    }
}
