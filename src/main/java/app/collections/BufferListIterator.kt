package app.collections

/**
 * List iterator over buffered elements, either an array buffer or a single value.
 *
 * @param T The element type of the buffered elements
 */
sealed class BufferListIterator<T>(
    index: Int,
    size: Int,
) : ListIteratorBase<T>(index, size) {
    /**
     * Iterator backed by an array buffer.
     *
     * @param startIndex Initial iteration position
     * @param size Number of elements in the buffer
     * @param buffer Array containing the elements
     */
    class Buffered<T>(
        startIndex: Int,
        size: Int,
        private val buffer: Array<T>,
    ) : BufferListIterator<T>(startIndex, size) {
        override fun next(): T {
            // The check comes before the increment, so a failed call leaves index unchanged.
            if (!hasNext()) throw NoSuchElementException()
            // Read, then advance. At index 2 this returns buffer[2] and leaves index at 3, so a
            // following previous() returns the same element.
            return buffer[index++]
        }

        override fun previous(): T {
            if (!hasPrevious()) throw NoSuchElementException()
            // Step back first, then read, mirroring next().
            return buffer[--index]
        }
    }

    /**
     * Iterator over a single value; its size is always 1.
     *
     * @param startIndex Initial iteration position
     * @param value The single element
     */
    class Singleton<T>(
        startIndex: Int,
        private val value: T,
    ) : BufferListIterator<T>(startIndex, 1) {
        override fun next(): T {
            if (!hasNext()) throw NoSuchElementException()
            // Only the position moves; every successful step returns the same value.
            index++
            return value
        }

        override fun previous(): T {
            if (!hasPrevious()) throw NoSuchElementException()
            index--
            return value
        }
    }
}
