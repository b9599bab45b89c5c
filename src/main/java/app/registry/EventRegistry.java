/*
 * Static holder for one Request, a listener list that starts empty and a volatile handler array
 * that starts with length zero.
 */
package app.registry;

import java.util.ArrayList;

public abstract class EventRegistry {

    public static final Request listener;
    public static final ArrayList listeners;
    public static volatile EventHandler[] handlers;

    static {
        listener = new Request();
        listeners = new ArrayList<>();
        handlers = new EventHandler[0];
    }
}
