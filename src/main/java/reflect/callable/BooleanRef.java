/*
 * Mutable boolean holder whose toString prints the current value, e.g. "true".
 */
package reflect.callable;

import java.io.Serializable;

public final class BooleanRef implements Serializable {
    public boolean value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
