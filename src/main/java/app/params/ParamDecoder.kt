/*
 * Rebuilds a serializable value from string pairs looked up by element name, such as a Bundle or
 * saved state. Primitives are parsed from each stored string, and nested non-primitive values are
 * parsed as JSON using the shared Destination module.
 */
package app.params

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import routes.isPrimitiveLike

class ParamDecoder(private val data: ArrayConstants) : AbstractDecoder() {

    /**
     * Stays true until beginStructure runs; only after that are non-primitive values read as JSON
     * strings.
     */
    private var topLevel = true

    private var elementCount = 0
    private var currentKey = ""
    /**
     * Never reset, so each instance walks one structure's elements only once.
     */
    private var elementIndex = 0

    override val serializersModule: SerializersModule by lazy { ModuleHolder.buildModule() }
    private val polymorphicDecoder: Json by lazy {
        Json { serializersModule = this@ParamDecoder.serializersModule }
    }

    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder {
        elementCount = descriptor.elementsCount
        topLevel = false
        return this
    }

    override fun endStructure(descriptor: SerialDescriptor) {}

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        // Skips elements whose key is absent, so the generated deserializer treats them as
        // missing. For example, with elements a, b and c and only c stored, the loop checks a and
        // b and then returns 2.
        while (elementIndex < elementCount) {
            currentKey = descriptor.getElementName(elementIndex)

            elementIndex++

            if (data.contains(currentKey)) {
                return elementIndex - 1
            }
        }

        return CompositeDecoder.DECODE_DONE
    }

    override fun decodeBoolean(): Boolean {
        // Only the exact strings true and false are accepted; any other text throws.
        val value = data.get(currentKey)!!
        return when (value) {
            "true" -> true
            "false" -> false
            else -> throw IllegalArgumentException("The string doesn't represent a boolean value: $value")
        }
    }

    override fun decodeFloat(): Float {
        return data.get(currentKey)!!.toFloat()
    }

    override fun decodeDouble(): Double {
        return data.get(currentKey)!!.toDouble()
    }

    override fun decodeChar(): Char {
        return data.get(currentKey)!![0]
    }

    override fun decodeByte(): Byte {
        return data.get(currentKey)!!.toByte()
    }

    override fun decodeShort(): Short {
        return data.get(currentKey)!!.toShort()
    }

    override fun decodeInt(): Int {
        return data.get(currentKey)!!.toInt()
    }

    override fun decodeLong(): Long {
        return data.get(currentKey)!!.toLong()
    }

    override fun decodeString(): String {
        return data.get(currentKey)!!
    }

    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T {
        // Nested values that are not primitive-like are stored as JSON strings.
        return if (!topLevel && !isPrimitiveLike(deserializer.descriptor.kind)) {
            // Reads the stored string and parses it as JSON, resolving polymorphic Destination
            // types through the shared module.
            polymorphicDecoder.decodeFromString(deserializer, decodeString())
        } else {
            super.decodeSerializableValue(deserializer)
        }
    }

    override fun decodeNotNullMark(): Boolean {
        // A key stored with a null value decodes as null for nullable elements.
        return data.contains(currentKey) && data.get(currentKey) != null
    }

    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int {
        // Enums are stored as their index, so the text is parsed as an Int.
        return decodeInt()
    }
}
