// Stand-in for the JSON serde runtime, on jackson-core.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SdkSerializable
import aws.smithy.kotlin.runtime.serde.Serializer
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken
import java.io.ByteArrayOutputStream

class JsonSerialName(val name: String) : FieldTrait

private val factory = JsonFactory()

class JsonSerializer : Serializer {
    private val out = ByteArrayOutputStream()
    private val generator = factory.createGenerator(out)

    override fun beginStruct() = generator.writeStartObject()
    override fun endStruct() = generator.writeEndObject()
    override fun beginList() = generator.writeStartArray()
    override fun endList() = generator.writeEndArray()
    override fun fieldName(descriptor: SdkFieldDescriptor) = generator.writeFieldName((descriptor.trait as JsonSerialName).name)
    // Every other value is written as a whole Long, so a fraction is dropped. The runtime's JSON
    // serializer writes Double and Float as decimals.
    override fun serializeValue(value: Any) = when (value) {
        is SdkSerializable -> value.serialize(this)
        is String -> generator.writeString(value)
        is Boolean -> generator.writeBoolean(value)
        else -> generator.writeNumber((value as Number).toLong())
    }

    fun toByteArray(): ByteArray {
        generator.flush()
        return out.toByteArray()
    }
}

// Each read leaves the parser on the value it returns; a field whose value is null is passed over.
class JsonDeserializer(payload: ByteArray) : Deserializer {
    private val parser = factory.createParser(payload)
    private val structs = ArrayDeque<SdkObjectDescriptor>()

    private fun expect(token: JsonToken) = check((parser.currentToken ?: parser.nextToken()) == token) { "expected $token at ${parser.currentLocation()}" }

    override fun beginStruct(descriptor: SdkObjectDescriptor) {
        expect(JsonToken.START_OBJECT)
        structs.addLast(descriptor)
    }

    override fun beginList() = expect(JsonToken.START_ARRAY)

    override fun findNextFieldIndex(): Int? {
        while (parser.nextToken() == JsonToken.FIELD_NAME) {
            val name = parser.currentName()
            if (parser.nextToken() == JsonToken.VALUE_NULL) continue
            return structs.last().fields.find { (it.trait as JsonSerialName).name == name }?.index ?: -1
        }
        structs.removeLast()
        return null
    }

    override fun hasNextElement() = parser.nextToken() != JsonToken.END_ARRAY
    override fun nextHasValue() = parser.currentToken != JsonToken.VALUE_NULL
    override fun skipValue() {
        parser.skipChildren()
    }
    override fun deserializeString(): String = parser.text
    override fun deserializeLong() = parser.longValue
}
