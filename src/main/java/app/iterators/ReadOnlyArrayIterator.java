package app.iterators;

import java.util.Iterator;

import markers.MarkerInterface;

public abstract class ReadOnlyArrayIterator
        implements Iterator, MarkerInterface {

    public int size;
    public int index;
    public Object[] elements;

    public ReadOnlyArrayIterator() {
        // Starts on the shared empty array with size 0, so hasNext is false until the fields are
        // set.
        this.elements = EmptyArrayHolder.EMPTY.array;
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final void remove() {
        // Always throws, because this iterator is read-only.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
