/*
 * Entry set of an immutable map, backed by a flat array of key and value pairs. The EntryList view
 * over that array is built on first use by iterator or copyIntoArray and cached in asList, so
 * later calls reuse it. contains checks an entry against the map rather than scanning the array.
 */
package immutable;

import java.util.Iterator;
import java.util.Map;

public final class RegularEntrySet extends ImmutableCollection {
    public final transient ImmutableMap map;
    //The Elements combining key and values
    public final transient Object[] elements;
    //The offset to read the elements properly
    public final transient int offset;
    //The length of the entry set
    public final transient int length;

    public RegularEntrySet(ImmutableMap map, Object[] elements, int length) {
        this.map = map;
        this.elements = elements;
        // offset is always 0 here, so EntryList reads each key at slot 2i and its value at slot 2i
        // + 1.
        this.offset = 0;
        this.length = length;
    }

    @Override
    public int copyIntoArray(Object[] dest) {
        DefaultSettings result = this.asList;
        if (result == null) {
            result = this.createEntryList();
            this.asList = result;
        }
        return result.copyIntoArray(dest);
    }

    @Override
    public boolean contains(Object o) {
        if (o instanceof Map.Entry) {
            Map.Entry<?, ?> entry = (Map.Entry) o;
            Object value = entry.getKey();
            Object k = entry.getValue();
            // Despite the local names, the entry's key is looked up in the map, and the entry's
            // value must equal the result; an entry with a null value is never contained. For the
            // map {a=1}, the entry a=1 matches and a=2 does not.
            return k != null && k.equals(this.map.get(value));
        }
        return false;
    }

    @Override
    public Iterator iterator() {
        DefaultSettings result = this.asList;
        if (result == null) {
            result = this.createEntryList();
            this.asList = result;
        }
        return result.listIterator(0);
    }

    public final DefaultSettings createEntryList() {
        return new EntryList(this);
    }

    @Override
    public int size() {
        return length;
    }
}
