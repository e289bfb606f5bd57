/*
 * Carries one page of image details and a nextToken, each null when unset.
 */
package aws.sdk.kotlin.services.ecrpublic.model

class DescribeImagesResponse private constructor(builder: Builder) {
    val imageDetails: List<ImageDetail>? = builder.imageDetails
    val nextToken: String? = builder.nextToken

    class Builder {
        var imageDetails: List<ImageDetail>? = null
        var nextToken: String? = null

        fun build(): DescribeImagesResponse = DescribeImagesResponse(this)
    }
}
