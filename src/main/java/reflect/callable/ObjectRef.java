/*
 * Mutable reference holder; toString prints the value, or "null" while unset.
 */
package reflect.callable;

import java.io.Serializable;

public final class ObjectRef implements Serializable {
    public Object value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
