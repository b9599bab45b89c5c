/*
 * Serializable marker whose INSTANCE serves as the receiver in the receiverless constructors.
 */
package reflect.callable;

import java.io.Serializable;

public final class NoReceiver implements Serializable {
    public static final NoReceiver INSTANCE = new NoReceiver();
}
