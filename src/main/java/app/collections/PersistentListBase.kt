package app.collections

/**
 * Base class for persistent list implementations.
 *
 * Several methods are `final` so that all implementations behave the same way:
 * - `iterator()` and `listIterator()` delegate to the index-based `listIterator(index)`
 * - `contains()` and `containsAll()` delegate to [indexOf]
 * - `subList()` creates a view over this list
 *
 * @param E The element type of the list
 */
abstract class PersistentListBase<out E : Any> : AbstractList<E>(), yg.e_2<E> {
    /**
     * Returns `true` if this list contains the specified element.
     *
     * @param element The element to search for
     * @return `true` if the element is found in the list
     */
    final override operator fun contains(element: @UnsafeVariance E): Boolean = indexOf(element) != -1

    /**
     * Returns `true` if this list contains all elements of the specified collection.
     *
     * The list contains all elements when:
     * - The specified collection is empty, or
     * - Every element in the collection is contained in this list
     *
     * @param elements The collection of elements to check
     * @return `true` if all elements are found in the list
     */
    final override fun containsAll(elements: Collection<@UnsafeVariance E>): Boolean =
        elements.isEmpty() || elements.all { contains(it) }

    /**
     * Returns an iterator over the elements of this list, starting at the first element.
     *
     * @return An iterator starting at the first element
     */
    final override operator fun iterator(): Iterator<E> = listIterator(0)

    /**
     * Returns a list iterator over the elements of this list, starting at the first element.
     *
     * @return A list iterator starting at the first element
     */
    final override fun listIterator(): ListIterator<E> = listIterator(0)

    /**
     * Returns a view of the portion of this list between the specified fromIndex (inclusive) and toIndex (exclusive).
     *
     * @param fromIndex The starting index (inclusive)
     * @param toIndex The ending index (exclusive)
     * @return A view of the specified range
     */
    final override fun subList(fromIndex: Int, toIndex: Int): List<E> =
        yg.a_2(this, fromIndex, toIndex)
}
