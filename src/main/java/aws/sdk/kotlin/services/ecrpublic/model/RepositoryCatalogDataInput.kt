/*
 * Catalog values sent when creating a repository. Unlike RepositoryCatalogData, it carries raw
 * logo image bytes instead of a logo URL. The ByteArray and the lists are stored by reference, so
 * changing the array after build also changes the instance.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class RepositoryCatalogDataInput private constructor(builder: Builder) {
    val description: String? = builder.description
    val architectures: List<String>? = builder.architectures
    val operatingSystems: List<String>? = builder.operatingSystems
    val logoImageBlob: ByteArray? = builder.logoImageBlob
    val aboutText: String? = builder.aboutText
    val usageText: String? = builder.usageText

    companion object {
        operator fun invoke(block: Builder.() -> Unit): RepositoryCatalogDataInput = Builder().apply(block).build()
    }

    class Builder {
        var description: String? = null
        var architectures: List<String>? = null
        var operatingSystems: List<String>? = null
        var logoImageBlob: ByteArray? = null
        var aboutText: String? = null
        var usageText: String? = null

        fun build(): RepositoryCatalogDataInput = RepositoryCatalogDataInput(this)
    }
}
