/*
 * Key set view over an immutable map. Iteration and array copying go through keyList, while
 * membership asks the map itself.
 */
package immutable;

import java.util.Iterator;

public final class MapKeySet extends ImmutableCollection {
    public final transient ImmutableMap map;
    public final transient DefaultSettings keyList;

    public MapKeySet(ImmutableMap map, SubArrayList keyList) {
        this.map = map;
        this.keyList = keyList;
    }

    @Override
    public int copyIntoArray(Object[] dest) {
        return this.keyList.copyIntoArray(dest);
    }

    @Override
    public boolean contains(Object obj) {
        // A key counts as present only when the map returns a non-null value for it.
        return this.map.get(obj) != null;
    }

    @Override
    public Iterator iterator() {
        return this.keyList.listIterator(0);
    }

    @Override
    public int size() {
        // The size comes from the map, which must be a RegularMap, or the cast throws
        // ClassCastException.
        return ((RegularMap) this.map).size;
    }
}
