package app.rpc;

/**
 * Extends IllegalArgumentException, so it is unchecked and caught by handlers of that type.
 */
public class ProtocolException extends IllegalArgumentException{
    public ProtocolException(String message) {
        super(message);
    }

    public ProtocolException(String message, Throwable cause) {
        super(message, cause);
    }
}
