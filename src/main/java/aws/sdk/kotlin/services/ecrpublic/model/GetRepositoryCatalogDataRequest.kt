/*
 * Holds the registry id and repository name of a catalog lookup. The companion invoke builds it
 * from a block, and any field left unset is null.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class GetRepositoryCatalogDataRequest private constructor(builder: Builder) {
    val registryId: String? = builder.registryId
    val repositoryName: String? = builder.repositoryName

    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetRepositoryCatalogDataRequest = Builder().apply(block).build()
    }

    class Builder {
        var registryId: String? = null
        var repositoryName: String? = null

        fun build(): GetRepositoryCatalogDataRequest = GetRepositoryCatalogDataRequest(this)
    }
}
