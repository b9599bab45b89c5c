/*
 * Mutable float holder; toString prints the value, e.g. "1.5".
 */
package reflect.callable;

import java.io.Serializable;

public final class FloatRef implements Serializable {
    public float value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
