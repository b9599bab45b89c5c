package app.rpc;

/**
 * Combines the sending and requesting client contracts into one type.
 */
public interface DuplexClient extends RpcSender, RpcClient {
}
