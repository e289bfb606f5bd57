/*
 * Carries the catalog data of one repository, or null when unset.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class GetRepositoryCatalogDataResponse private constructor(builder: Builder) {
    val catalogData: RepositoryCatalogData? = builder.catalogData

    class Builder {
        var catalogData: RepositoryCatalogData? = null

        fun build(): GetRepositoryCatalogDataResponse = GetRepositoryCatalogDataResponse(this)
    }
}
