/*
 * Carries the completion result. It has no companion invoke, so only Builder.build creates it, and
 * fields the builder never set stay null.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class CompleteLayerUploadResponse private constructor(builder: Builder) {
    val registryId: String? = builder.registryId
    val repositoryName: String? = builder.repositoryName
    val uploadId: String? = builder.uploadId
    val layerDigest: String? = builder.layerDigest

    class Builder {
        var registryId: String? = null
        var repositoryName: String? = null
        var uploadId: String? = null
        var layerDigest: String? = null

        fun build(): CompleteLayerUploadResponse = CompleteLayerUploadResponse(this)
    }
}
