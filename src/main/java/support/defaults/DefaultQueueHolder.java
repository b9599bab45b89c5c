/*
 * A BaseQueue subclass; both constructors call super(0), so the int argument has no effect.
 */
package support.defaults;

import queues.BaseQueue;

public final class DefaultQueueHolder extends BaseQueue {
    public DefaultQueueHolder() {
        super(0);
    }

    public DefaultQueueHolder(int i) {
        super(0);
    }
}
