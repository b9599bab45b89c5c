/*
 * Read-only list view of a RegularEntrySet's entries, reading from its elements array, where keys
 * and values are stored as adjacent pairs. get builds a new immutable Map.Entry on each call, and
 * size is the entry count.
 */
package immutable;

import app.ui2.AppScreens;
import java.util.AbstractMap;
import java.util.Objects;

public final class EntryList extends DefaultSettings {
    public final RegularEntrySet source;

    public EntryList(RegularEntrySet source) {
        this.source = source;
    }

    @Override
    public Object get(int index) {
        AppScreens.checkIndex(index, source.length);
        // Entry index i occupies slots 2i and 2i + 1; offset picks which of the two holds the key,
        // and offset ^ 1 picks the other. With offset 0 and index 3, the key is at slot 6 and the
        // value at slot 7.
        int metadata_start_index = index * 2;
        int offset = source.offset;
        Object[] elements = source.elements;
        Object k = elements[metadata_start_index + offset];
        // A null in either slot throws NullPointerException instead of producing an entry.
        Objects.requireNonNull(k);
        Object v = elements[metadata_start_index + (offset ^ 1)];
        Objects.requireNonNull(v);
        return new AbstractMap.SimpleImmutableEntry<>(k, v);
    }

    @Override
    public int size() {
        return source.length;
    }
}
