/*
 * Built through its Builder. The base class gets the message alone, and cause stays null.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class LayersNotFoundException private constructor(builder: Builder) : EcrPublicException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): LayersNotFoundException = LayersNotFoundException(this)
    }
}
