package immutable;

import app.ui2.AppScreens;
import java.util.Objects;

/**
 * Read-only list over every second slot of a shared array, starting at offset.
 */
public final class SubArrayList extends DefaultSettings {
    //The elements of the Array list
    public final transient Object[] elements;
    //The offset of the array list in the array.
    public final transient int offset;
    //The length of the array list.
    public final transient int length;

    public SubArrayList(int offset, int length, Object[] elements) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public Object get(int index) {
        AppScreens.checkIndex(index, this.length);
        // With offset 0, index 2 reads slot 4. Offset 1 would read the slots in between instead.
        int metadata_start_index = index * 2 + this.offset;
        Object k = this.elements[metadata_start_index];
        // A null slot throws rather than being returned.
        Objects.requireNonNull(k);
        return k;
    }

    @Override
    public int size() {
        return this.length;
    }
}
