/*
 * Built only through its Builder; just the message reaches the base class, so cause is null.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class ImageAlreadyExistsException private constructor(builder: Builder) : EcrPublicException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): ImageAlreadyExistsException = ImageAlreadyExistsException(this)
    }
}
