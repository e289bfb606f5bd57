/*
 * Carries the deleted repository, or null if the builder never set it.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class DeleteRepositoryResponse private constructor(builder: Builder) {
    val repository: Repository? = builder.repository

    class Builder {
        var repository: Repository? = null

        fun build(): DeleteRepositoryResponse = DeleteRepositoryResponse(this)
    }
}
