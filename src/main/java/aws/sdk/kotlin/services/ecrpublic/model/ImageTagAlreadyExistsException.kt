/*
 * Built through its Builder. Only the message reaches the base class, so cause stays null.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class ImageTagAlreadyExistsException private constructor(builder: Builder) : EcrPublicException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): ImageTagAlreadyExistsException = ImageTagAlreadyExistsException(this)
    }
}
