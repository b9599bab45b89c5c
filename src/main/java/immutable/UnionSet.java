/*
 * Read-only set view of the union of two sets that copies neither. Iteration is delegated to
 * DifferenceIterator, size counts overlapping elements once, and every mutating method throws
 * UnsupportedOperationException. Changes can only come through the underlying sets, and the view
 * reflects them.
 */
package immutable;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class UnionSet extends AbstractSet {
    public final Set first;
    public final Set second;

    public UnionSet(HashSet first, Set second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Iterator iterator() {
        return new DifferenceIterator(this);
    }

    @Override
    public int size() {
        // Starts from the first set's size and adds each element of the second set that the first
        // lacks: for {a, b} and {b, c} that is 2 + 1 = 3. This walks the whole second set on every
        // call.
        int size = this.first.size();
        for (Object obj : this.second) {
            if (!this.first.contains(obj)) {
                size++;
            }
        }
        return size;
    }

    @Override
    public boolean contains(Object object) {
        // Membership is checked in the first set, then the second.
        return this.first.contains(object) || this.second.contains(object);
    }

    @Override
    public boolean add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    public final void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isEmpty() {
        // The union is empty only when both sets are empty.
        return this.first.isEmpty() && this.second.isEmpty();
    }

    @Override
    public void clear() {
        throwUnsupported();
        throw null;
    }

    @Override
    public boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean retainAll(Collection c) {
        throw new UnsupportedOperationException();
    }

}
