package app.ui.layout;

import androidx.compose.foundation.MutatePriority;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Scroll contract with a fling hook and a priority-aware scroll; by default it reports that
 * scrolling is possible in both directions unless an implementer overrides this.
 */
public interface DragController {
    boolean isScrolling();

    float applyFling(float value);

    Object scroll(MutatePriority mutatePriority, Function2 value, Continuation arg);

    default boolean getCanScrollForward() {
        return true;
    }

    default boolean getCanScrollBackward() {
        return true;
    }
}
