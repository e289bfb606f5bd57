/*
 * Holds the input of an upload completion, built through the companion invoke. Fields stay null
 * unless set, and layerDigests keeps the same list reference the builder held, without copying it.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class CompleteLayerUploadRequest private constructor(builder: Builder) {
    val registryId: String? = builder.registryId
    val repositoryName: String? = builder.repositoryName
    val uploadId: String? = builder.uploadId
    val layerDigests: List<String>? = builder.layerDigests

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CompleteLayerUploadRequest = Builder().apply(block).build()
    }

    class Builder {
        var registryId: String? = null
        var repositoryName: String? = null
        var uploadId: String? = null
        var layerDigests: List<String>? = null

        fun build(): CompleteLayerUploadRequest = CompleteLayerUploadRequest(this)
    }
}
