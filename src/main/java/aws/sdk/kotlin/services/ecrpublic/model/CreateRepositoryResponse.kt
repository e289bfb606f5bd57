/*
 * Carries the created repository and its catalog data. Only Builder.build creates it, and each
 * field stays null when left unset.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class CreateRepositoryResponse private constructor(builder: Builder) {
    val repository: Repository? = builder.repository
    val catalogData: RepositoryCatalogData? = builder.catalogData

    class Builder {
        var repository: Repository? = null
        var catalogData: RepositoryCatalogData? = null

        fun build(): CreateRepositoryResponse = CreateRepositoryResponse(this)
    }
}
