/*
 * Iterates the union of a UnionSet's two sets: every element of the first set, then those elements
 * of the second set that the first does not contain. advance computes one element and buffers it
 * in next, and state records whether that element is ready, already handed out, exhausted or being
 * computed. For first {a, b} and second {b, c}, it yields a and b in the first set's order, then
 * c; b is not repeated.
 */
package immutable;

import app.player.StateUtils;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class DifferenceIterator extends AbstractIterator {
    public final UnionSet parent;
    public final Iterator firstIterator;
    public final Iterator secondIterator;
    /**
     * Starts at 2, the value nextElement also sets after handing out an element, meaning the next
     * element still has to be computed.
     */
    public int state = 2;
    public Object next;

    public DifferenceIterator(UnionSet parent) {
        this.parent = parent;
        this.firstIterator = parent.first.iterator();
        this.secondIterator = parent.second.iterator();
    }

    public final boolean advance() {
        int state = this.state;
        // State 4 is set only while an element is being computed. Finding it on entry means an
        // earlier computation threw or advance was re-entered, and the iterator refuses to go on.
        if (state == 4) {
            throw new IllegalStateException();
        }
        int ordinal = StateUtils.ordinal(state);
        boolean result = true;
        if (ordinal != 0) {
            if (ordinal != 2) {
                // Marked as computing before either iterator is touched.
                this.state = 4;
                Object next;
                if (!this.firstIterator.hasNext()) {
                    // Elements of the second set that the first set already returned are skipped.
                    do {
                        if (!this.secondIterator.hasNext()) {
                            this.state = 3;
                            next = null;
                            break;
                        }
                        next = this.secondIterator.next();
                    } while (this.parent.first.contains(next));
                } else {
                    // Elements of the first set are returned without any filtering.
                    next = this.firstIterator.next();
                }
                this.next = next;
                // State 3 is set only when the second iterator runs out, so it signals exhaustion;
                // otherwise the buffered element is marked ready with state 1.
                if (this.state != 3) {
                    this.state = 1;
                } else {
                    result = false;
                }
                return result;
            }
            return false;
        }
        return true;
    }

    public final Object nextElement() {
        if (!advance()) {
            throw new NoSuchElementException();
        }
        // Setting state 2 and clearing next drops the iterator's reference to the element handed
        // out and makes the following advance compute a new one.
        this.state = 2;
        Object e = this.next;
        this.next = null;
        return e;
    }

    @Override
    public boolean hasNext() {
        return advance();
    }

    @Override
    public Object next() {
        return nextElement();
    }
}
