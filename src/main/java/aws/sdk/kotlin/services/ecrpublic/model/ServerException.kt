/*
 * Built through its Builder; passes only the message, leaving cause null.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class ServerException private constructor(builder: Builder) : EcrPublicException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): ServerException = ServerException(this)
    }
}
