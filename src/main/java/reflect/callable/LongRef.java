/*
 * Mutable long holder; toString prints the value in decimal, e.g. "7".
 */
package reflect.callable;

import java.io.Serializable;

public final class LongRef implements Serializable {
    public long value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
