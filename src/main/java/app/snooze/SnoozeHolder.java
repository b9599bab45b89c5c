package app.snooze;

import app.runtime.ComposableBlock;
import app.runtime.ComposableBlocks;

/**
 * Holds one shared composable block built from SnoozeContent.instance with a fixed key and the
 * flag false.
 */
public abstract class SnoozeHolder {
    public static final ComposableBlock instance;

    static {
        SnoozeContent content = SnoozeContent.instance;
        Object sentinel = ComposableBlocks.sentinel;
        instance = new ComposableBlock(1040447553, content, false);
    }
}
