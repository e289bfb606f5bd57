/*
 * Carries the registry catalog data, null when unset. Only Builder.build creates it.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class GetRegistryCatalogDataResponse private constructor(builder: Builder) {
    val registryCatalogData: RegistryCatalogData? = builder.registryCatalogData

    class Builder {
        var registryCatalogData: RegistryCatalogData? = null

        fun build(): GetRegistryCatalogDataResponse = GetRegistryCatalogDataResponse(this)
    }
}
