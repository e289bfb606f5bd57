/*
 * Holds the input of a repository deletion. force is a nullable Boolean, so leaving it unset gives
 * null rather than false, which keeps unset apart from an explicit false.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class DeleteRepositoryRequest private constructor(builder: Builder) {
    val registryId: String? = builder.registryId
    val repositoryName: String? = builder.repositoryName
    val force: Boolean? = builder.force

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeleteRepositoryRequest = Builder().apply(block).build()
    }

    class Builder {
        var registryId: String? = null
        var repositoryName: String? = null
        var force: Boolean? = null

        fun build(): DeleteRepositoryRequest = DeleteRepositoryRequest(this)
    }
}
