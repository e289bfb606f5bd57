// Stand-in for the registry service: a loopback HTTP server answering the nine operations, state in memory.
package stubs.service

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID

class RegistryServiceStandIn(private val registryId: String, private val displayName: String) : AutoCloseable {
    private class Failure(val code: String, message: String) : Exception(message)

    private class Image(val digest: String, val manifest: String, val mediaType: String?, val pushedAt: BigDecimal) {
        val tags = linkedMapOf<String, BigDecimal>()
    }

    private class Repository(val name: String, val createdAt: BigDecimal, val catalog: Map<String, Any?>, val logo: ByteArray?) {
        val images = linkedMapOf<String, Image>()
        val layers = mutableSetOf<String>()
    }

    private val mapper = ObjectMapper()
    private val repositories = linkedMapOf<String, Repository>()
    private val uploads = mutableMapOf<String, Pair<String, ByteArray>>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val endpoint: String = "http://${server.address.address.hostAddress}:${server.address.port}"

    init {
        server.createContext("/") { handle(it) }
        server.start()
    }

    override fun close() = server.stop(0)

    @Synchronized
    fun startLayerUpload(repository: String, bytes: ByteArray): String = UUID.randomUUID().toString().also { uploads[it] = repository to bytes }

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            val target = exchange.requestHeaders.getFirst("X-Amz-Target")?.takeIf { it.startsWith("SpencerFrontendService.") }
            if (exchange.requestHeaders.getFirst("Content-Type") != "application/x-amz-json-1.1") fail("UnknownOperationException", "bad Content-Type")
            200 to operate(target?.substringAfter('.'), mapper.readTree(exchange.requestBody))
        } catch (e: Failure) {
            400 to obj("__type" to e.code, "message" to e.message)
        } catch (e: Exception) {
            500 to obj("__type" to "ServerException", "message" to e.toString())
        }
        val bytes = mapper.writeValueAsBytes(body)
        exchange.responseHeaders.add("x-amzn-RequestId", UUID.randomUUID().toString())
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun operate(operation: String?, input: JsonNode): Map<String, Any?> = when (operation) {
        "GetRegistryCatalogData" -> obj("registryCatalogData" to obj("displayName" to displayName))
        "CreateRepository" -> {
            val name = input.text("repositoryName")
            if (name.isNullOrEmpty()) fail("InvalidParameterException", "repositoryName is required")
            if (name in repositories) fail("RepositoryAlreadyExistsException", "$name exists")
            val data = input.path("catalogData")
            val logo = data.text("logoImageBlob")?.let { Base64.getDecoder().decode(it) }
            val catalog = listOf("description", "architectures", "operatingSystems", "aboutText", "usageText").associateWith { data.get(it) }
            val logoUrl = logo?.let { "$endpoint/logos/${sha256(it)}" }
            val repository = Repository(name, now(), (catalog + ("logoUrl" to logoUrl)).filterValues { it != null }, logo)
            repositories[name] = repository
            obj("repository" to describe(repository), "catalogData" to repository.catalog)
        }
        "GetRepositoryCatalogData" -> obj("catalogData" to repository(input).catalog)
        "DeleteRepository" -> {
            val repository = repository(input)
            if (repository.images.isNotEmpty() && !input.path("force").asBoolean()) fail("RepositoryNotEmptyException", "${repository.name} holds images")
            repositories.remove(repository.name)
            obj("repository" to describe(repository))
        }
        "CompleteLayerUpload" -> {
            val repository = repository(input)
            val uploadId = input.text("uploadId")
            val upload = uploads[uploadId]?.takeIf { it.first == repository.name } ?: fail("UploadNotFoundException", "no upload $uploadId")
            val digest = "sha256:" + sha256(upload.second)
            val given = input.path("layerDigests").map { it.asText() }
            if (given != listOf(digest)) fail("InvalidLayerException", "$given is not [$digest]")
            uploads.remove(uploadId)
            repository.layers.add(digest)
            obj("registryId" to registryId, "repositoryName" to repository.name, "uploadId" to uploadId, "layerDigest" to digest)
        }
        "PutImage" -> putImage(repository(input), input)
        "DescribeImages" -> {
            val repository = repository(input)
            val images = input.get("imageIds")?.map { find(repository, it) ?: fail("ImageNotFoundException", "no image $it") }
            page(input, "imageDetails", (images ?: repository.images.values).distinct().map {
                detail(it) + obj("repositoryName" to repository.name, "imageTags" to it.tags.keys.toList())
            })
        }
        "DescribeImageTags" -> page(input, "imageTagDetails", repository(input).images.values.flatMap { image ->
            image.tags.map { (tag, createdAt) -> obj("imageTag" to tag, "createdAt" to createdAt, "imageDetail" to detail(image)) }
        })
        "BatchDeleteImage" -> {
            val repository = repository(input)
            val deleted = mutableListOf<Any>()
            val failures = mutableListOf<Any>()
            for (id in input.path("imageIds")) {
                val image = find(repository, id)
                val tag = id.text("imageTag")
                if (image == null) {
                    failures += obj("imageId" to id, "failureCode" to "ImageNotFound", "failureReason" to "image not found")
                    continue
                }
                val byTag = id.text("imageDigest") == null
                if (byTag) image.tags.remove(tag)
                if (!byTag || image.tags.isEmpty()) repository.images.remove(image.digest)
                deleted += obj("imageDigest" to image.digest, "imageTag" to tag)
            }
            obj("imageIds" to deleted, "failures" to failures)
        }
        else -> fail("UnknownOperationException", "unknown operation $operation")
    }

    private fun putImage(repository: Repository, input: JsonNode): Map<String, Any?> {
        val manifest = input.text("imageManifest") ?: fail("InvalidParameterException", "imageManifest is required")
        val digest = "sha256:" + sha256(manifest.encodeToByteArray())
        input.text("imageDigest")?.let { if (it != digest) fail("ImageDigestDoesNotMatchException", "$it does not match $digest") }
        val missing = mapper.readTree(manifest).path("layers").map { it.path("digest").asText() }.filter { it !in repository.layers }
        if (missing.isNotEmpty()) fail("LayersNotFoundException", "layers not found: $missing")
        val tag = input.text("imageTag")
        val existing = repository.images[digest]
        if (existing != null && (tag == null || tag in existing.tags)) fail("ImageAlreadyExistsException", "$digest exists")
        val image = existing ?: Image(digest, manifest, input.text("imageManifestMediaType"), now()).also { repository.images[digest] = it }
        if (tag != null) {
            repository.images.values.forEach { it.tags.remove(tag) }
            image.tags[tag] = now()
        }
        val imageId = obj("imageDigest" to digest, "imageTag" to tag)
        return obj("image" to obj("registryId" to registryId, "repositoryName" to repository.name, "imageId" to imageId,
            "imageManifest" to manifest, "imageManifestMediaType" to image.mediaType))
    }

    /**
     * The repositoryUri here is built from the registry id, while the real service's URI uses the
     * registry alias.
     */
    private fun describe(repository: Repository) = obj("registryId" to registryId, "repositoryName" to repository.name,
        "repositoryArn" to "arn:aws:ecr-public::$registryId:repository/${repository.name}",
        "repositoryUri" to "public.ecr.aws/$registryId/${repository.name}", "createdAt" to repository.createdAt)

    /**
     * The size here is the manifest's own byte count, whereas the real service reports the size of
     * the image's layers.
     */
    private fun detail(image: Image) = obj("imageDigest" to image.digest, "imageSizeInBytes" to image.manifest.encodeToByteArray().size,
        "imagePushedAt" to image.pushedAt, "imageManifestMediaType" to image.mediaType)

    private fun repository(input: JsonNode): Repository = input.text("repositoryName").let {
        repositories[it] ?: fail("RepositoryNotFoundException", "repository $it not found")
    }

    private fun find(repository: Repository, id: JsonNode): Image? = id.text("imageDigest")?.let { repository.images[it] }
        ?: id.text("imageTag")?.takeIf { id.text("imageDigest") == null }?.let { tag -> repository.images.values.find { tag in it.tags } }

    private fun page(input: JsonNode, key: String, items: List<Any>): Map<String, Any?> {
        val start = input.text("nextToken")?.let { String(Base64.getDecoder().decode(it)).toIntOrNull() ?: fail("InvalidParameterException", "bad nextToken") } ?: 0
        val end = minOf(items.size, start + input.path("maxResults").asInt(items.size).coerceAtLeast(1))
        val next = if (end < items.size) Base64.getEncoder().encodeToString("$end".encodeToByteArray()) else null
        return obj(key to items.subList(minOf(start, end), end), "nextToken" to next)
    }

    private fun JsonNode.text(name: String): String? = get(name)?.takeUnless { it.isNull }?.asText()

    private fun obj(vararg members: Pair<String, Any?>): Map<String, Any?> = members.filter { it.second != null }.toMap()

    private fun fail(code: String, message: String): Nothing = throw Failure(code, message)

    private fun now() = BigDecimal.valueOf(System.currentTimeMillis(), 3)

    private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
}
