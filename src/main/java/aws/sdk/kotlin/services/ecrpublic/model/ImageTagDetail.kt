/*
 * Links one tag and its creation time to a nested ReferencedImageDetail. Only Builder.build
 * creates it, and unset fields are null.
 */
package aws.sdk.kotlin.services.ecrpublic.model

import aws.smithy.kotlin.runtime.time.Instant

class ImageTagDetail private constructor(builder: Builder) {
    val imageTag: String? = builder.imageTag
    val createdAt: Instant? = builder.createdAt
    val imageDetail: ReferencedImageDetail? = builder.imageDetail

    class Builder {
        var imageTag: String? = null
        var createdAt: Instant? = null
        var imageDetail: ReferencedImageDetail? = null

        fun build(): ImageTagDetail = ImageTagDetail(this)
    }
}
