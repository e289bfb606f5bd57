/*
 * Carries one page of tag details plus a nextToken. Both stay null when unset.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class DescribeImageTagsResponse private constructor(builder: Builder) {
    val imageTagDetails: List<ImageTagDetail>? = builder.imageTagDetails
    val nextToken: String? = builder.nextToken

    class Builder {
        var imageTagDetails: List<ImageTagDetail>? = null
        var nextToken: String? = null

        fun build(): DescribeImageTagsResponse = DescribeImageTagsResponse(this)
    }
}
