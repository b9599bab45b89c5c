/*
 * Immutable set holding exactly one value, which it uses for every answer: membership, the hash
 * code, iteration through a SingletonIterator and the bracketed string form.
 */
package immutable;

import java.util.Iterator;

public final class SingletonSet extends ImmutableCollection {
    //The object held by the set.
    public final transient Object value;

    public SingletonSet(Object value) {
        this.value = value;
    }

    @Override
    public int copyIntoArray(Object[] dest) {
        // dest must have at least one slot; the value is written at index 0 and the count 1 is
        // returned.
        dest[0] = this.value;
        return 1;
    }

    @Override
    public boolean contains(Object target) {
        // equals is called on the held value, so a null value would throw here.
        return this.value.equals(target);
    }

    @Override
    public Iterator iterator() {
        return new SingletonIterator(this.value);
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        String valueString = this.value.toString();
        // The capacity is the text length plus two for the brackets; the value "x" yields "[x]".
        return new StringBuilder(String.valueOf(valueString).length() + 2).append('[').append(valueString).append(']').toString();
    }
}
