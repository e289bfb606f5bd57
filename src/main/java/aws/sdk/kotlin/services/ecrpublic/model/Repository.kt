/*
 * Describes one repository: creation time, registry id, ARN, name and URI. It has no companion
 * invoke, so only Builder.build creates it, and any field left unset stays null.
 */
package aws.sdk.kotlin.services.ecrpublic.model

import aws.smithy.kotlin.runtime.time.Instant

class Repository private constructor(builder: Builder) {
    val createdAt: Instant? = builder.createdAt
    val registryId: String? = builder.registryId
    val repositoryArn: String? = builder.repositoryArn
    val repositoryName: String? = builder.repositoryName
    val repositoryUri: String? = builder.repositoryUri

    class Builder {
        var createdAt: Instant? = null
        var registryId: String? = null
        var repositoryArn: String? = null
        var repositoryName: String? = null
        var repositoryUri: String? = null

        fun build(): Repository = Repository(this)
    }
}
