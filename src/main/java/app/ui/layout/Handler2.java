package app.ui.layout;

import androidx.compose.foundation.gestures.DragEvent;
import androidx.compose.foundation.gestures.DragScope;

/**
 * Handles one drag event within a drag scope, returning an untyped result.
 */
public interface Handler2 {
    Object handle(DragEvent event, DragScope scope);
}
