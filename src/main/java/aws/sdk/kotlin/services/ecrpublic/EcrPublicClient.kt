/*
 * Sends each typed request as one HTTP exchange and returns the typed response. Every public
 * method passes its operation name, a new serializer and deserializer, and two configuration
 * blocks to the private call. That method serializes the input and lets the JSON protocol and
 * user-agent installers adjust the request. It then copies the request onto a java.net.http
 * request against the endpoint, awaits the reply and rebuilds it for the deserializer. One
 * HttpClient is shared by all calls of an instance, and no other state is kept between calls.
 */
package aws.sdk.kotlin.services.ecrpublic

import aws.sdk.kotlin.runtime.http.middleware.AwsUserAgentMetadata
import aws.sdk.kotlin.runtime.http.middleware.UserAgent
import aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol
import aws.sdk.kotlin.services.ecrpublic.model.*
import aws.sdk.kotlin.services.ecrpublic.transform.*
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.*
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import kotlinx.coroutines.future.await
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse.BodyHandlers

internal val awsUserAgentMetadata = AwsUserAgentMetadata("ecrpublic", "0.1.0")

/**
 * The public methods differ only in the operation name, serializer, deserializer and configuration
 * they pass to call.
 */
class EcrPublicClient(private val endpoint: String = "https://api.ecr-public.us-east-1.amazonaws.com") {
    private val httpClient = HttpClient.newHttpClient()

    suspend fun batchDeleteImage(input: BatchDeleteImageRequest): BatchDeleteImageResponse =
        call("BatchDeleteImage", input, BatchDeleteImageOperationSerializer(), BatchDeleteImageOperationDeserializer(), BatchDeleteImageServiceConfig, BatchDeleteImageUserAgentConfig)

    suspend fun completeLayerUpload(input: CompleteLayerUploadRequest): CompleteLayerUploadResponse =
        call("CompleteLayerUpload", input, CompleteLayerUploadOperationSerializer(), CompleteLayerUploadOperationDeserializer(), CompleteLayerUploadServiceConfig, CompleteLayerUploadUserAgentConfig)

    suspend fun createRepository(input: CreateRepositoryRequest): CreateRepositoryResponse =
        call("CreateRepository", input, CreateRepositoryOperationSerializer(), CreateRepositoryOperationDeserializer(), CreateRepositoryServiceConfig, CreateRepositoryUserAgentConfig)

    suspend fun deleteRepository(input: DeleteRepositoryRequest): DeleteRepositoryResponse =
        call("DeleteRepository", input, DeleteRepositoryOperationSerializer(), DeleteRepositoryOperationDeserializer(), DeleteRepositoryServiceConfig, DeleteRepositoryUserAgentConfig)

    suspend fun describeImageTags(input: DescribeImageTagsRequest): DescribeImageTagsResponse =
        call("DescribeImageTags", input, DescribeImageTagsOperationSerializer(), DescribeImageTagsOperationDeserializer(), DescribeImageTagsServiceConfig, DescribeImageTagsUserAgentConfig)

    suspend fun describeImages(input: DescribeImagesRequest): DescribeImagesResponse =
        call("DescribeImages", input, DescribeImagesOperationSerializer(), DescribeImagesOperationDeserializer(), DescribeImagesServiceConfig, DescribeImagesUserAgentConfig)

    suspend fun getRegistryCatalogData(input: GetRegistryCatalogDataRequest): GetRegistryCatalogDataResponse =
        call("GetRegistryCatalogData", input, GetRegistryCatalogDataOperationSerializer(), GetRegistryCatalogDataOperationDeserializer(), GetRegistryCatalogDataProtocolInstaller, GetRegistryCatalogDataUserAgentInstaller)

    suspend fun getRepositoryCatalogData(input: GetRepositoryCatalogDataRequest): GetRepositoryCatalogDataResponse =
        call("GetRepositoryCatalogData", input, GetRepositoryCatalogDataOperationSerializer(), GetRepositoryCatalogDataOperationDeserializer(), GetRepositoryCatalogDataProtocolInstaller, GetRepositoryCatalogDataUserAgentInstaller)

    suspend fun putImage(input: PutImageRequest): PutImageResponse =
        call("PutImage", input, PutImageOperationSerializer(), PutImageOperationDeserializer(), PutImageProtocolInstaller, PutImageUserAgentInstaller)

    private suspend fun <I, O> call(
        operationName: String,
        input: I,
        serializer: HttpSerialize<I>,
        deserializer: HttpDeserialize<O>,
        protocol: (AwsJsonProtocol.Config) -> Unit,
        userAgent: (UserAgent.Config) -> Unit,
    ): O {
        // Each call gets its own context, which is handed to both the serializer and the
        // deserializer.
        val context = ExecutionContext()
        val request = serializer.serialize(context, input)
        // Both installers run on the serialized request before its body and headers are copied out
        // below, so anything they add is sent. Running them after the copy would drop it.
        AwsJsonProtocol(protocol).install(request, operationName)
        UserAgent(userAgent).install(request)
        // A body that reads as null is sent as an empty byte array.
        val body = HttpRequest.BodyPublishers.ofByteArray(request.body.readAll() ?: ByteArray(0))
        // trimEnd removes every trailing slash from the endpoint before the request path is
        // appended. An endpoint ending in two slashes plus a path of /x gives exactly one slash
        // before x.
        val httpRequest = HttpRequest.newBuilder(URI.create(endpoint.trimEnd('/') + request.urlBuilder.path)).method(request.method.name, body)
        request.headers.forEach { (name, value) -> httpRequest.header(name, value) }
        // await suspends the coroutine until the JDK future completes. A non-success status does
        // not throw here; it reaches the deserializer, which decides whether to raise an error.
        val response = httpClient.sendAsync(httpRequest.build(), BodyHandlers.ofByteArray()).await()
        // Only the first value of each response header name is kept, so a header sent twice keeps
        // just its first value.
        val headers = Headers().apply { response.headers().map().forEach { (name, values) -> put(name, values.first()) } }
        // A zero-length reply reaches the deserializer as HttpBody.Empty rather than as empty
        // content.
        val payload = response.body().takeIf { it.isNotEmpty() }?.let(::ByteArrayContent) ?: HttpBody.Empty
        return deserializer.deserialize(context, HttpResponse(HttpStatusCode(response.statusCode()), headers, payload))
    }
}
