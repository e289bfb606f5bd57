/*
 * Built only through its Builder; the base class receives the message and no cause.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class LimitExceededException private constructor(builder: Builder) : EcrPublicException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): LimitExceededException = LimitExceededException(this)
    }
}
