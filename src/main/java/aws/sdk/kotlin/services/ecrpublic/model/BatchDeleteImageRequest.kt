/*
 * Holds the input of a batch image deletion. The companion invoke applies a block to a new Builder
 * and builds it, and any field left unset stays null.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class BatchDeleteImageRequest private constructor(builder: Builder) {
    val registryId: String? = builder.registryId
    val repositoryName: String? = builder.repositoryName
    val imageIds: List<ImageIdentifier>? = builder.imageIds

    companion object {
        operator fun invoke(block: Builder.() -> Unit): BatchDeleteImageRequest = Builder().apply(block).build()
    }

    class Builder {
        var registryId: String? = null
        var repositoryName: String? = null
        var imageIds: List<ImageIdentifier>? = null

        fun build(): BatchDeleteImageRequest = BatchDeleteImageRequest(this)
    }
}
