/*
 * Carries the stored image, null when unset.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class PutImageResponse private constructor(builder: Builder) {
    val image: Image? = builder.image

    class Builder {
        var image: Image? = null

        fun build(): PutImageResponse = PutImageResponse(this)
    }
}
