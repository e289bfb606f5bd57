/*
 * Built through its Builder. Only the message is passed to the base class, so the cause is always
 * null.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class ImageDigestDoesNotMatchException private constructor(builder: Builder) : EcrPublicException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): ImageDigestDoesNotMatchException = ImageDigestDoesNotMatchException(this)
    }
}
