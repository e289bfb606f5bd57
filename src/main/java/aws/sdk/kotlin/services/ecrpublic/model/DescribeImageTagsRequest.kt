/*
 * Holds a tag listing query. A request built without nextToken or maxResults carries null for
 * both, and each build takes the builder's current values.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class DescribeImageTagsRequest private constructor(builder: Builder) {
    val registryId: String? = builder.registryId
    val repositoryName: String? = builder.repositoryName
    val nextToken: String? = builder.nextToken
    val maxResults: Int? = builder.maxResults

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DescribeImageTagsRequest = Builder().apply(block).build()
    }

    class Builder {
        var registryId: String? = null
        var repositoryName: String? = null
        var nextToken: String? = null
        var maxResults: Int? = null

        fun build(): DescribeImageTagsRequest = DescribeImageTagsRequest(this)
    }
}
