/*
 * Holds a registry's display name, null when the builder never set it.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class RegistryCatalogData private constructor(builder: Builder) {
    val displayName: String? = builder.displayName

    class Builder {
        var displayName: String? = null

        fun build(): RegistryCatalogData = RegistryCatalogData(this)
    }
}
