/*
 * Immutable set that keeps its elements twice: in table, in order, for iteration and copying, and
 * in hashTable, an open-addressed table searched by contains. hashCode is stored rather than
 * computed, and the list view used by iterator is built once and cached in asList. EMPTY is a
 * shared instance with no elements.
 */
package immutable;

import app.util.TimeUtils;
import java.util.Iterator;

public final class RegularSet extends ImmutableCollection {
    public static final Object[] EMPTY_ELEMENTS = null;

    //An empty set
    public static final RegularSet EMPTY;
    //The size of the set
    public final transient int size;
    //A hash Table for faster lookups
    public final transient Object[] hashTable;
    //Precomputed hashCode
    public final transient int hashCode;
    //The backed array of the Set
    public final transient Object[] table;
    //The mask of the hash table
    public final transient int mask;

    static {
        Object[] empty = new Object[0];
        // The empty instance uses one zero-length array for both tables, so contains returns false
        // without hashing.
        EMPTY = new RegularSet(0, 0, 0, empty, empty);
    }

    public RegularSet(int hashCode, int mask, int size, Object[] table, Object[] hashTable) {
        this.table = table;
        this.hashCode = hashCode;
        this.hashTable = hashTable;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public int copyIntoArray(Object[] dest) {
        // Only the first size slots of table are copied, so dest must have room for at least that
        // many.
        System.arraycopy(this.table, 0, dest, 0, this.size);
        return this.size;
    }

    @Override
    public boolean contains(Object target) {
        // Null is never a member, and an empty hash table answers false at once.
        if (target != null && this.hashTable.length != 0) {
            int i2 = TimeUtils.hash(target);
            while (true) {
                // mask keeps the probe index inside the table; with mask 7, a hash of 13 starts at
                // slot 5.
                int index = i2 & this.mask;
                Object t = this.hashTable[index];
                // An empty slot ends the search with false.
                if (t == null) {
                    return false;
                }
                if (t.equals(target)) {
                    return true;
                }
                // Linear probing moves to the next slot and wraps through the mask, so from slot 7
                // with mask 7 the next probe is slot 0.
                i2 = index + 1;
            }
        }
        return false;
    }

    @Override
    public Object[] internalArray() {
        return this.table;
    }

    @Override
    public int internalArrayEnd() {
        return size;
    }

    @Override
    public int internalArrayStart() {
        return 0;
    }

    @Override
    public int hashCode() {
        return this.hashCode;
    }

    @Override
    public Iterator iterator() {
        DefaultSettings result = this.asList;
        if (result == null) {
            result = this.createAsList();
            this.asList = result;
        }
        return result.listIterator(0);
    }

    public final DefaultSettings createAsList() {
        return DefaultSettings.create(this.size, this.table);
    }

    @Override
    public int size() {
        return this.size;
    }

}
