// Stand-in for the serde runtime.
package aws.smithy.kotlin.runtime.serde

enum class SerialKind { String, Integer, Long, Boolean, Timestamp, Blob, List, Struct }

interface FieldTrait

/**
 * Holds a single trait, whereas the SDK descriptor keeps a set of traits.
 */
class SdkFieldDescriptor(val kind: SerialKind, val trait: FieldTrait) {
    var index: Int = -1
}

class SdkObjectDescriptor private constructor(val fields: List<SdkFieldDescriptor>) {
    class Builder {
        internal val fields = mutableListOf<SdkFieldDescriptor>()

        fun field(descriptor: SdkFieldDescriptor) {
            descriptor.index = fields.size
            fields.add(descriptor)
        }
    }

    companion object {
        fun build(block: Builder.() -> Unit): SdkObjectDescriptor = SdkObjectDescriptor(Builder().apply(block).fields)
    }
}

interface SdkSerializable {
    fun serialize(serializer: Serializer)
}

fun <T> T.asSdkSerializable(serialize: (Serializer, T) -> Unit): SdkSerializable = object : SdkSerializable {
    override fun serialize(serializer: Serializer) = serialize(serializer, this@asSdkSerializable)
}

interface Serializer {
    fun beginStruct()
    fun endStruct()
    fun beginList()
    fun endList()
    fun fieldName(descriptor: SdkFieldDescriptor)

    // Writes a String, Int, Long, Boolean or SdkSerializable value.
    fun serializeValue(value: Any)

    fun serializeString(value: String) = serializeValue(value)
    fun serializeSdkSerializable(value: SdkSerializable) = value.serialize(this)

    fun field(descriptor: SdkFieldDescriptor, value: Any) {
        fieldName(descriptor)
        serializeValue(value)
    }

    fun listField(descriptor: SdkFieldDescriptor, block: Serializer.() -> Unit) {
        fieldName(descriptor)
        beginList()
        block()
        endList()
    }
}

fun Serializer.serializeStruct(descriptor: SdkObjectDescriptor, block: Serializer.() -> Unit) {
    beginStruct()
    block()
    endStruct()
}

interface Deserializer {
    fun beginStruct(descriptor: SdkObjectDescriptor)
    fun beginList()

    // Index of the next field of the innermost struct, -1 for an unknown one, null at its end.
    fun findNextFieldIndex(): Int?
    fun hasNextElement(): Boolean
    fun nextHasValue(): Boolean
    fun skipValue()
    fun deserializeString(): String
    fun deserializeLong(): Long
    /**
     * Consumes no token and just returns null, whereas the SDK's deserializeNull reads past the
     * null value.
     */
    fun deserializeNull(): Nothing? = null
}

fun <T> Deserializer.deserializeStruct(descriptor: SdkObjectDescriptor, block: Deserializer.() -> T): T {
    beginStruct(descriptor)
    return block()
}

fun <T> Deserializer.deserializeList(descriptor: SdkFieldDescriptor, block: Deserializer.() -> T): T {
    beginList()
    return block()
}
