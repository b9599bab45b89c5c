package app.collections

/**
 * Persistent vector backed by a trie, holding more than 32 elements.
 *
 * @param E The element type of the vector
 * @property size The number of elements in the vector
 * @property shift The shift value used for trie navigation
 * @property root The root node of the trie
 * @property tail The tail array containing the last elements
 */
internal class TrieVector<out E : Any>(
    override val size: Int,
    private val shift: Int,
    private val root: Array<Any?>,
    private val tail: Array<Any?>,
) : PersistentListBase<E>() {

    init {
        require(size > 32) { "Trie-based persistent vector should have at least 33 elements, got $size" }
    }

    override fun get(index: Int): E {
        i8.h_2.s(index, size)

        // Indices from the start of the last 32-element block onward live in the tail
        @Suppress("UNCHECKED_CAST")
        val array: Array<out E> = if (index >= ((size - 1) and 0x1f.inv())) {
            // With size 70, 69 and ~31 is 64, so indices 64 to 69 read the tail.
            tail as Array<E>
        } else {
            var node = root as Array<Any?>
            // Walks down one node per level, with level going down by 5 from shift while it stays
            // at least 1.
            for (level in shift downTo 1 step 5) {
                val nodeIndex = g8.a_2.S1(index, level)
                node = node[nodeIndex] as Array<Any?>
            }
            node as Array<E>
        }

        // The low 5 bits pick the slot; index 69 gives slot 5.
        val elementIndex = index and 0x1f
        return array[elementIndex]
    }

    override fun listIterator(index: Int): ListIterator<E> {
        i8.h_2.u(index, size)
        return TrieVectorIterator(index, size, shift / 5 + 1, root, tail)
    }
}
