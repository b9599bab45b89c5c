package app.params

import android.net.Uri
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import routes.isPrimitiveLike
import routes.isQueryParameter

/**
 * Writes a value into a Uri.Builder. Query-parameter properties become key=value pairs; all other
 * properties become path segments in declaration order.
 */
class UrlEncoder(private val url: Uri.Builder) : AbstractEncoder() {

    // We track whether we are currently in the 'top level' so that we know when we should parse the value as a class
    // and when we should parse it as a string.
    private var topLevel = true
    /**
     * Set for each property by encodeElement and read by appendValue.
     */
    private var isQueryParam = false
    private var currentKey = ""

    override val serializersModule: SerializersModule by lazy { ModuleHolder.buildModule() }

    private val polymorphicEncoder: Json by lazy {
        Json { serializersModule = this@UrlEncoder.serializersModule }
    }

    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder {
        // Yay, we encountered a nested structure! We aren't at the top level, so don't try to be too intuitive.
        topLevel = false
        return this
    }

    override fun endStructure(descriptor: SerialDescriptor) {}

    /**
     * Records the name and placement of the next property before its value is written.
     */
    override fun encodeElement(descriptor: SerialDescriptor, index: Int): Boolean {
        currentKey = descriptor.getElementName(index)
        isQueryParam = isQueryParameter(descriptor, index)
        return true
    }

    override fun encodeBoolean(value: Boolean) {
        appendValue(if (value) "true" else "false")
    }

    override fun encodeDouble(value: Double) {
        appendValue(value.toString())
    }

    override fun encodeFloat(value: Float) {
        appendValue(value.toString())
    }

    override fun encodeChar(value: Char) {
        appendValue(value.toString())
    }

    override fun encodeByte(value: Byte) {
        appendValue(value.toString())
    }

    override fun encodeShort(value: Short) {
        appendValue(value.toString())
    }

    override fun encodeInt(value: Int) {
        appendValue(value.toString())
    }

    override fun encodeLong(value: Long) {
        appendValue(value.toString())
    }

    override fun encodeString(value: String) {
        appendValue(value)
    }

    /**
     * A null writes nothing, so a null query property is omitted and ParamDecoder later finds no
     * key for it.
     */
    override fun encodeNull() {}

    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {
        // Enums are written as their ordinal, so reordering the constants changes the URLs they
        // produce.
        encodeInt(index)
    }

    override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) {
        // Nested values that are not primitive-like are written as JSON strings.
        if (!topLevel && !isPrimitiveLike(serializer.descriptor.kind)) {
            // For example, a nested object with a = 1 is written as the single value {"a":1}.
            val string =
                polymorphicEncoder.encodeToString(serializer, value)
            appendValue(string)
        } else {
            super.encodeSerializableValue(serializer, value)
        }
    }

    /**
     * Uri.Builder percent-encodes both query values and path segments, so JSON braces and quotes
     * survive.
     */
    private fun appendValue(string: String) {
        if (isQueryParam) {
            url.appendQueryParameter(currentKey, string)
        } else {
            url.appendPath(string)
        }
    }
}
