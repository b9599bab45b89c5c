/*
 * Base of the connection states; each subclass fixes the code its instance carries.
 */
package blocker.model;

public abstract class ConnectionState {
    public final int code;

    public ConnectionState(int code) {
        this.code = code;
    }
}
