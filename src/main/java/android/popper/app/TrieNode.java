/*
 * Node holding a 256-slot child array, a size and a value; the int constructor leaves children
 * null and both counts at zero.
 */
package android.popper.app;

public final class TrieNode {
    public Object children;
    public int size;
    public int value;

    public TrieNode() {
        children = new TrieNode[256];
        size = 0;
        value = 0;
    }

    public TrieNode(int ignored) {}
}
