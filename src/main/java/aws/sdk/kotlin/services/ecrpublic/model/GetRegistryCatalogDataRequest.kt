/*
 * Has no fields, so the block given to the companion invoke sets nothing, yet each call still
 * builds a new instance.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class GetRegistryCatalogDataRequest private constructor(builder: Builder) {
    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetRegistryCatalogDataRequest = Builder().apply(block).build()
    }

    class Builder {
        fun build(): GetRegistryCatalogDataRequest = GetRegistryCatalogDataRequest(this)
    }
}
