package queues;

/**
 * Base of support.defaults.DefaultQueueHolder, which hands it 0; nothing in the tree calls a member
 * of it, so it keeps nothing.
 */
public class BaseQueue {
    public BaseQueue(int i) {
    }
}
