/*
 * Holds a serial shape as fixed arrays copied once from a SerialDescriptorBuilder. Element lookups
 * by index are plain array reads, and lookups by name go through a map built up front. Equality
 * compares the name, the type parameters and each element's descriptor name and kind. The hash is
 * computed lazily on first use and then cached.
 */
package app.serialization

import app.flow.DeferredAction
import app.serialization.internal.CachedElementNames
import app.serialization.internal.DescriptorArrays
import app.settings.ui.DispatchLambda

@PublishedApi
internal class GeneratedSerialDescriptor(
    override val serialName: String,
    override val kind: SerialKind,
    override val elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: SerialDescriptorBuilder
) : SerialDescriptor, CachedElementNames {
    private val classAnnotations: List<Annotation> = builder.annotations
    override val uniqueElementNames: Set<String> = builder.elementNames.toHashSet()
    private val elementNames: Array<String> = builder.elementNames.toTypedArray<String>()
    private val elementDescriptors: Array<SerialDescriptor> = DescriptorArrays.toDescriptorArray(builder.elementDescriptors)
    private val elementAnnotations: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray<List<Annotation>>()
    private val elementOptionals: BooleanArray = builder.elementOptionals.toBooleanArray()
    /**
     * Maps each name to its position; for example, names [x, y] give {x=0, y=1}. If a name
     * occurred twice, associate keeps the later index.
     */
    private val elementIndices: Map<String, Int> = elementNames.withIndex().associate { it.value to it.index }
    val typeParameterDescriptors: Array<SerialDescriptor> = DescriptorArrays.toDescriptorArray(typeParameters)
    /**
     * Kotlin's default lazy is synchronized, so the hash is computed at most once and then reused
     * by hashCode.
     */
    private val hashCodeLazy = lazy(DeferredAction(10, this))

    override fun getElementIndex(name: String): Int {
        // -3 marks a name that is not an element of this descriptor
        return elementIndices[name] ?: -3
    }

    override val annotations: List<Annotation>
        get() = classAnnotations

    /**
     * elementsCount comes from the constructor rather than from the builder's lists. An index
     * below elementsCount but beyond the added elements therefore throws
     * ArrayIndexOutOfBoundsException here and in the other element getters.
     */
    override fun getElementName(index: Int): String {
        return elementNames[index]
    }

    override val isNullable: Boolean
        get() = false

    override val isInline: Boolean
        get() = false

    override fun getElementAnnotations(index: Int): List<Annotation> {
        return elementAnnotations[index]
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return elementDescriptors[index]
    }

    override fun isElementOptional(index: Int): Boolean {
        return elementOptionals[index]
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedSerialDescriptor) return false
        if (serialName != other.serialName) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false
        // Only each element's descriptor serialName and kind are compared. Element names,
        // annotations and optional flags are not compared, and nested descriptors are not compared
        // recursively.
        for (index in 0 until elementsCount) {
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
            if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
        }
        return true
    }

    override fun hashCode(): Int = (hashCodeLazy.value as Number).toInt()

    override fun toString(): String {
        // Passes each index through DispatchLambda and joins the results. For example, serialName
        // "Point" with two elements gives "Point(" + first + ", " + second + ")".
        return (0 until elementsCount).joinToString(
            separator = ", ",
            prefix = "$serialName(",
            postfix = ")",
            transform = DispatchLambda(9, this)
        )
    }
}
