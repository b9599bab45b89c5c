/*
 * Mutable int holder; toString prints the value in decimal, e.g. "42".
 */
package reflect.callable;

import java.io.Serializable;

public final class IntRef implements Serializable {
    public int value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
