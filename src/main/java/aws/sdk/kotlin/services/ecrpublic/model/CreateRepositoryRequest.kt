/*
 * Holds a repository name and optional catalog input for creation. The companion invoke allows
 * CreateRepositoryRequest { ... }, and unset fields stay null.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class CreateRepositoryRequest private constructor(builder: Builder) {
    val repositoryName: String? = builder.repositoryName
    val catalogData: RepositoryCatalogDataInput? = builder.catalogData

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CreateRepositoryRequest = Builder().apply(block).build()
    }

    class Builder {
        var repositoryName: String? = null
        var catalogData: RepositoryCatalogDataInput? = null

        fun build(): CreateRepositoryRequest = CreateRepositoryRequest(this)
    }
}
