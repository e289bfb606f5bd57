/*
 * Holds an image listing query that can name specific images through imageIds and page through
 * nextToken and maxResults. The companion invoke builds it from a block, and every unset field is
 * null.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class DescribeImagesRequest private constructor(builder: Builder) {
    val registryId: String? = builder.registryId
    val repositoryName: String? = builder.repositoryName
    val imageIds: List<ImageIdentifier>? = builder.imageIds
    val nextToken: String? = builder.nextToken
    val maxResults: Int? = builder.maxResults

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DescribeImagesRequest = Builder().apply(block).build()
    }

    class Builder {
        var registryId: String? = null
        var repositoryName: String? = null
        var imageIds: List<ImageIdentifier>? = null
        var nextToken: String? = null
        var maxResults: Int? = null

        fun build(): DescribeImagesRequest = DescribeImagesRequest(this)
    }
}
