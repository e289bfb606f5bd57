/*
 * Drives EcrPublicClient end to end against a local service object. It checks creation, catalog
 * reads, layer upload, image push, paging, tag listing, batch delete and forced repository delete.
 * Push flows reuse helpers that create repository "app", upload one layer and put one manifest per
 * tag. Further tests call DescribeImagesOperationDeserializer directly on hand-written responses
 * to check error fallback and the skipping of nulls and unknown keys.
 */
package aws.sdk.kotlin.services.ecrpublic

import aws.sdk.kotlin.services.ecrpublic.model.*
import aws.sdk.kotlin.services.ecrpublic.transform.DescribeImagesOperationDeserializer
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import stubs.service.RegistryServiceStandIn
import java.security.MessageDigest

class EcrPublicClientTest {
    /**
     * The tests expect the first constructor argument in the repository URI and ARN, and the
     * second as the registry display name. JUnit makes a new test instance for each test, so every
     * test starts with its own service and no repositories.
     */
    private val service = RegistryServiceStandIn("123456789012", "Test Registry")
    private val client = EcrPublicClient(service.endpoint)
    private val layer = "layer bytes".encodeToByteArray()

    /**
     * Closes this test's service after each test, so the next instance's service starts without
     * it.
     */
    @AfterEach
    fun stop() = service.close()

    /**
     * Gives "sha256:" followed by two lowercase hex digits per digest byte. For example, a byte of
     * 10 becomes "0a". The tests compare digests from the client with this form.
     */
    private fun sha256(bytes: ByteArray) = "sha256:" + MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    /**
     * The manifest references the uploaded layer by digest and carries the tag. Different tags
     * give different bytes, and so different image digests.
     */
    private fun manifest(tag: String) = """{"layers":[{"digest":"${sha256(layer)}"}],"annotations":{"tag":"$tag"}}"""

    private suspend fun newRepository() = client.createRepository(CreateRepositoryRequest {
        repositoryName = "app"
        catalogData = RepositoryCatalogDataInput {
            description = "an app"
            architectures = listOf("x86-64", "ARM 64")
            logoImageBlob = byteArrayOf(1, 2, 3)
        }
    })

    private suspend fun uploadLayer() = client.completeLayerUpload(CompleteLayerUploadRequest {
        repositoryName = "app"
        uploadId = service.startLayerUpload("app", layer)
        layerDigests = listOf(sha256(layer))
    })

    /**
     * Creates "app" and uploads the layer before pushing one manifest per tag. It returns the
     * digests in tag order. A test can call it only once, because a second call would create "app"
     * again and fail.
     */
    private suspend fun push(vararg tags: String): List<String?> {
        newRepository()
        uploadLayer()
        return tags.map { tag -> client.putImage(PutImageRequest { repositoryName = "app"; imageManifest = manifest(tag); imageTag = tag }).image?.imageId?.imageDigest }
    }

    @Test
    fun createRepository() = runBlocking {
        val created = newRepository()
        assertEquals("public.ecr.aws/123456789012/app", created.repository?.repositoryUri)
        assertEquals(listOf("x86-64", "ARM 64"), created.catalogData?.architectures)
        // The last path segment of logoUrl is expected to be the hex digest of the logo bytes {1,
        // 2, 3}, without the "sha256:" prefix.
        assertEquals(sha256(byteArrayOf(1, 2, 3)).substringAfter(':'), created.catalogData?.logoUrl?.substringAfterLast('/'))
    }

    @Test
    fun getRepositoryCatalogData() = runBlocking {
        newRepository()
        val catalog = client.getRepositoryCatalogData(GetRepositoryCatalogDataRequest { repositoryName = "app" }).catalogData
        assertEquals("an app", catalog?.description)
        assertEquals(listOf("x86-64", "ARM 64"), catalog?.architectures)
    }

    @Test
    fun getRegistryCatalogData() = runBlocking {
        assertEquals("Test Registry", client.getRegistryCatalogData(GetRegistryCatalogDataRequest {}).registryCatalogData?.displayName)
    }

    @Test
    fun completeLayerUpload() = runBlocking {
        newRepository()
        assertEquals(sha256(layer), uploadLayer().layerDigest)
    }

    @Test
    fun putImage() = runBlocking {
        assertEquals(listOf(sha256(manifest("v1").encodeToByteArray())), push("v1"))
    }

    @Test
    fun describeImagesPagesAndFilters() = runBlocking {
        val digests = push("v1", "v2")
        // With maxResults = 1 the first page holds one image and a nextToken. The second page,
        // fetched with that token, holds the other image and no token. Together the two pages give
        // the push order v1, v2.
        val first = client.describeImages(DescribeImagesRequest { repositoryName = "app"; maxResults = 1 })
        val second = client.describeImages(DescribeImagesRequest { repositoryName = "app"; nextToken = first.nextToken })
        assertEquals(digests, (first.imageDetails!! + second.imageDetails!!).map { it.imageDigest })
        assertNull(second.nextToken)
        // Filtering by ImageIdentifier with only imageTag "v2" is expected to return one detail
        // whose tag list is ["v2"].
        val byTag = client.describeImages(DescribeImagesRequest { repositoryName = "app"; imageIds = listOf(ImageIdentifier { imageTag = "v2" }) })
        assertEquals(listOf(listOf("v2")), byTag.imageDetails?.map { it.imageTags })
    }

    @Test
    fun describeImageTags() = runBlocking {
        val digests = push("v1", "v2")
        val tags = client.describeImageTags(DescribeImageTagsRequest { repositoryName = "app" }).imageTagDetails
        assertEquals(listOf("v1", "v2"), tags?.map { it.imageTag })
        assertEquals(digests, tags?.map { it.imageDetail?.imageDigest })
    }

    @Test
    fun batchDeleteImage() = runBlocking {
        val digests = push("v1", "v2")
        val deleted = client.batchDeleteImage(BatchDeleteImageRequest {
            repositoryName = "app"
            // Three identifiers: v1 by tag, the second image by digest and the nonexistent v3. The
            // first two are expected as deleted and v3 as a single failure.
            imageIds = listOf(ImageIdentifier { imageTag = "v1" }, ImageIdentifier { imageDigest = digests[1] }, ImageIdentifier { imageTag = "v3" })
        })
        assertEquals(digests, deleted.imageIds?.map { it.imageDigest })
        assertEquals(listOf("v3" to "ImageNotFound"), deleted.failures?.map { it.imageId?.imageTag to it.failureCode })
        // After the deletion the repository is expected to hold no images, returned as an empty
        // list and not null.
        assertEquals(emptyList<ImageDetail>(), client.describeImages(DescribeImagesRequest { repositoryName = "app" }).imageDetails)
    }

    @Test
    fun deleteRepositoryNeedsForceWhileItHoldsImages() = runBlocking {
        push("v1")
        // Without force, deletion of a repository that holds an image is expected to fail. A
        // second call with force = true then succeeds.
        assertThrows<RepositoryNotEmptyException> { runBlocking { client.deleteRepository(DeleteRepositoryRequest { repositoryName = "app" }) } }
        val deleted = client.deleteRepository(DeleteRepositoryRequest { repositoryName = "app"; force = true })
        assertEquals("arn:aws:ecr-public::123456789012:repository/app", deleted.repository?.repositoryArn)
        val e = assertThrows<RepositoryNotFoundException> { runBlocking { client.describeImages(DescribeImagesRequest { repositoryName = "app" }) } }
        assertEquals("repository app not found", e.message)
        assertEquals("RepositoryNotFoundException", e.errorCode)
        assertNotNull(e.requestId)
    }

    @Test
    fun unmappedErrorFallsBackToServiceException() {
        // The second creation of "app" fails with a code that throwCreateRepositoryError does not
        // map. The exact class check confirms that the fallback is EcrPublicException itself and
        // not a subclass.
        val e = assertThrows<EcrPublicException> { runBlocking { newRepository(); newRepository() } }
        assertEquals(EcrPublicException::class, e::class)
        assertEquals("RepositoryAlreadyExistsException", e.errorCode)
        assertEquals(400, e.statusCode)
    }

    /**
     * Calls the deserializer directly with an empty Headers and the given status and body, so no
     * network or service is involved.
     */
    private suspend fun describeImages(status: Int, body: String) = DescribeImagesOperationDeserializer()
        .deserialize(ExecutionContext(), HttpResponse(HttpStatusCode(status), Headers(), ByteArrayContent(body.encodeToByteArray())))

    @Test
    fun unparseableErrorBody() {
        // A 502 with an HTML body cannot be parsed as a JSON error, so the parse-failure exception
        // is expected.
        val e = assertThrows<EcrPublicException> { runBlocking { describeImages(502, "<html>Bad Gateway</html>") } }
        assertEquals("Failed to parse response as 'awsJson1_1' error", e.message)
        assertEquals(502, e.statusCode)
    }

    @Test
    fun nullListElementsAndUnknownKeysAreDropped() = runBlocking {
        // The null entry in imageDetails and the null tag are both dropped, and the unknown keys x
        // and z are skipped. This leaves one detail with digest "d" and tags ["a"].
        val response = describeImages(200, """{"imageDetails":[null,{"imageDigest":"d","imageTags":["a",null],"x":{"y":[1]}}],"z":2}""")
        assertEquals(listOf("d" to listOf("a")), response.imageDetails?.map { it.imageDigest to it.imageTags })
    }
}
