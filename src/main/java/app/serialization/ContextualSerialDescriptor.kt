/*
 * Wraps a generated descriptor together with a KClass. The kind, annotations, flags and every
 * element query are forwarded unchanged to the wrapped descriptor. Only the serial name differs:
 * it gains the class's simple name in angle brackets. Two instances are equal only when both the
 * wrapped descriptor and the KClass match.
 */
package app.serialization

import kotlin.reflect.KClass

internal class ContextualSerialDescriptor(
    original: GeneratedSerialDescriptor,
    private val kClass: KClass<*>
) : SerialDescriptor {

    private val original: SerialDescriptor = original

    /**
     * Built once at construction. For example, original name "Box" and a class whose simpleName is
     * "Int" give "Box<Int>", while a class with no simple name gives "Box<null>".
     */
    private val descriptorName = original.serialName + "<" + kClass.simpleName + ">"

    override val serialName: String
        get() = descriptorName

    override val kind: SerialKind
        get() = original.kind

    override val annotations: List<Annotation>
        get() = original.annotations

    override val elementsCount: Int
        get() = original.elementsCount

    override fun getElementName(index: Int): String {
        return original.getElementName(index)
    }

    override fun getElementIndex(name: String): Int = original.getElementIndex(name)

    override val isNullable: Boolean
        get() = original.isNullable

    override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)

    override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)

    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)

    override val isInline: Boolean
        get() = original.isInline

    override fun equals(other: Any?): Boolean {
        if (other !is ContextualSerialDescriptor) return false
        return original == other.original && other.kClass == kClass
    }

    /**
     * Equal instances share kClass and an equal original, and GeneratedSerialDescriptor equality
     * requires the same serialName, so both hash terms match.
     */
    override fun hashCode(): Int = kClass.hashCode() * 31 + serialName.hashCode()

    override fun toString(): String = "ContextDescriptor(kClass: $kClass, original: $original)"
}
