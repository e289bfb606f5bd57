/*
 * Carries removed images and per-image failures in separate lists. Only Builder.build creates it,
 * and unset lists stay null.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class BatchDeleteImageResponse private constructor(builder: Builder) {
    val imageIds: List<ImageIdentifier>? = builder.imageIds
    val failures: List<ImageFailure>? = builder.failures

    class Builder {
        var imageIds: List<ImageIdentifier>? = null
        var failures: List<ImageFailure>? = null

        fun build(): BatchDeleteImageResponse = BatchDeleteImageResponse(this)
    }
}
