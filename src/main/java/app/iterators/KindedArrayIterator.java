package app.iterators;

public final class KindedArrayIterator extends ReadOnlyArrayIterator {
    public final int kind;

    public KindedArrayIterator(int kind) {
        this.kind = kind;
    }

    // Elements are stored as key/value pairs: 0 yields the pair, 1 the key, anything else the value.
    @Override
    public final Object next() {
        final int kind = this.kind;
        switch (kind) {
            case 0:
                int pairIndex = this.index;
                // index moves two slots per call, so size counts array slots rather than pairs.
                // For example, 3 pairs need size 6.
                this.index = pairIndex + 2;
                Object[] pairElements = this.elements;
                return new ElementPair(pairElements[pairIndex], pairElements[pairIndex + 1]);
            case 1:
                int keyIndex = this.index;
                this.index = keyIndex + 2;
                return this.elements[keyIndex];
            default:
                int valueIndex = this.index;
                this.index = valueIndex + 2;
                return this.elements[valueIndex + 1];
        }
    }
}
