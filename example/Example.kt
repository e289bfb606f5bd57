// Walks one flow of the client against the registry service stand-in, printing a line per step.
package example

import aws.sdk.kotlin.services.ecrpublic.EcrPublicClient
import aws.sdk.kotlin.services.ecrpublic.model.*
import kotlinx.coroutines.runBlocking
import stubs.service.RegistryServiceStandIn
import java.security.MessageDigest

/**
 * runBlocking holds the main thread until every suspending call below has finished, so the printed
 * lines follow step order.
 */
fun main() = runBlocking {
    // use closes the service when the block ends, even when a call throws.
    RegistryServiceStandIn("123456789012", "Example Registry").use { service ->
        val client = EcrPublicClient(service.endpoint)
        val name = "hello-web"
        val created = client.createRepository(CreateRepositoryRequest {
            repositoryName = name
            catalogData = RepositoryCatalogDataInput { description = "A tiny web server"; architectures = listOf("x86-64", "ARM 64") }
        })
        println("created repository ${created.repository?.repositoryUri} at ${created.repository?.createdAt}")

        val layer = "the layer's bytes".encodeToByteArray()
        // Hex-encodes the SHA-256 of the layer, two lowercase digits per byte, so 32 bytes give 64
        // characters. A byte of -1 prints as ff because a Byte is formatted as its unsigned 8-bit
        // value.
        val layerSha = MessageDigest.getInstance("SHA-256").digest(layer).joinToString("") { "%02x".format(it) }
        // The returned id is what CompleteLayerUpload names, together with a digest of these same
        // bytes carrying the sha256: prefix.
        val uploadId = service.startLayerUpload(name, layer)
        val completed = client.completeLayerUpload(CompleteLayerUploadRequest {
            repositoryName = name
            this.uploadId = uploadId
            layerDigests = listOf("sha256:$layerSha")
        })
        println("completed upload $uploadId: layer ${completed.layerDigest}")

        for (tag in listOf("v1", "latest")) {
            val image = client.putImage(PutImageRequest {
                repositoryName = name
                // The manifest embeds the digest returned by the upload step, so this loop must
                // run after completeLayerUpload. A null digest would appear as the text null.
                imageManifest = """{"schemaVersion":2,"layers":[{"digest":"${completed.layerDigest}"}]}"""
                imageTag = tag
            }).image
            println("put image ${image?.imageId?.imageDigest} tagged ${image?.imageId?.imageTag}")
        }

        // The safe call skips printing when no image list comes back.
        client.describeImages(DescribeImagesRequest { repositoryName = name }).imageDetails?.forEach {
            println("image ${it.imageDigest}: tags ${it.imageTags}, ${it.imageSizeInBytes} bytes, pushed at ${it.imagePushedAt}")
        }
        client.describeImageTags(DescribeImageTagsRequest { repositoryName = name }).imageTagDetails?.forEach {
            println("tag ${it.imageTag} -> ${it.imageDetail?.imageDigest}")
        }
        println("registry catalog: ${client.getRegistryCatalogData(GetRegistryCatalogDataRequest {}).registryCatalogData?.displayName}")
        val catalog = client.getRepositoryCatalogData(GetRepositoryCatalogDataRequest { repositoryName = name }).catalogData
        println("repository catalog: ${catalog?.description}, architectures ${catalog?.architectures}")

        val deleted = client.batchDeleteImage(BatchDeleteImageRequest {
            repositoryName = name
            // Only v1 and latest were tagged above, so v9 names no pushed tag.
            imageIds = listOf(ImageIdentifier { imageTag = "v1" }, ImageIdentifier { imageTag = "v9" })
        })
        println("batch delete: removed ${deleted.imageIds?.map { it.imageTag }}, failed ${deleted.failures?.map { "${it.imageId?.imageTag} ${it.failureCode}" }}")
        // No earlier request removes the latest tag.
        val deletedRepository = client.deleteRepository(DeleteRepositoryRequest { repositoryName = name; force = true })
        println("deleted repository ${deletedRepository.repository?.repositoryArn}")
    }
}
