/*
 * Kinds print as their subclass's simple name and hash by that string.
 */
package app.serialization

abstract class SerialKind {
    final override fun hashCode(): Int {
        return toString().hashCode()
    }

    final override fun toString(): String {
        return this::class.simpleName!!
    }
}
