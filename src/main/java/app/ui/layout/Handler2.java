package app.ui.layout;

public interface Handler2 {
    /**
     * Takes a drag event and its scope and returns an untyped result.
     */
    Object handle(DragEvent event, DragScope scope);
}
