/*
 * Catalog text returned for a repository: a description, architecture and operating system lists,
 * a logo URL, and about and usage text. Only Builder.build creates it, unset fields stay null, and
 * lists are kept as the builder held them.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class RepositoryCatalogData private constructor(builder: Builder) {
    val description: String? = builder.description
    val architectures: List<String>? = builder.architectures
    val operatingSystems: List<String>? = builder.operatingSystems
    val logoUrl: String? = builder.logoUrl
    val aboutText: String? = builder.aboutText
    val usageText: String? = builder.usageText

    class Builder {
        var description: String? = null
        var architectures: List<String>? = null
        var operatingSystems: List<String>? = null
        var logoUrl: String? = null
        var aboutText: String? = null
        var usageText: String? = null

        fun build(): RepositoryCatalogData = RepositoryCatalogData(this)
    }
}
