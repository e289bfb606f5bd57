// Stand-in for the AWS JSON protocol runtime.
package aws.sdk.kotlin.runtime.protocol.json

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class AwsJsonProtocol(configure: (Config) -> Unit) {
    class Config {
        var serviceShapeName: String = ""
        var version: String = ""
    }

    private val config = Config().also(configure)

    fun install(request: HttpRequestBuilder, operationName: String) {
        request.headers["X-Amz-Target"] = "${config.serviceShapeName}.$operationName"
        request.headers.setMissing("Content-Type", "application/x-amz-json-${config.version}")
        if (request.body is HttpBody.Empty) request.body = ByteArrayContent("{}".encodeToByteArray())
    }
}

class ErrorDetails(val code: String?, val message: String?, val requestId: String?)

object RestJsonErrorDeserializer {
    private val errorFields = listOf("__type", "code", "message", "Message").map { SdkFieldDescriptor(SerialKind.String, JsonSerialName(it)) }
    private val descriptor = SdkObjectDescriptor.build { errorFields.forEach { field(it) } }

    fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        val values = arrayOfNulls<String>(errorFields.size)
        if (payload != null) JsonDeserializer(payload).deserializeStruct(descriptor) {
            while (true) when (val index = findNextFieldIndex()) {
                null -> break
                -1 -> skipValue()
                else -> values[index] = deserializeString()
            }
        }
        val code = headers["X-Amzn-ErrorType"] ?: values[0] ?: values[1]
        return ErrorDetails(code?.substringAfter('#')?.substringBefore(':'), values[2] ?: values[3], headers["x-amzn-RequestId"])
    }
}
