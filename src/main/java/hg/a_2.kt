/*
 * Read-only list view over an enum array that looks elements up by ordinal instead of scanning,
 * which assumes the array holds constants in declaration order.
 */
package hg

import java.io.Serializable
import kotlin.collections.AbstractList

class a_2<E : Enum<E>>(
    private val entries: Array<E>
) : AbstractList<E>(), Serializable {

    override val size: Int get() = entries.size

    override fun get(index: Int): E {
        checkElementIndex(index, entries.size)
        return entries[index]
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        // An ordinal past the array's end, or a slot holding another constant, yields -1.
        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }

    override fun lastIndexOf(element: E): Int {
        // Enum constants are distinct, so the first and last index always coincide.
        return indexOf(element)
    }

    override fun contains(element: E): Boolean {
        val ordinal = element.ordinal
        return entries.getOrNull(ordinal) == element
    }
}
