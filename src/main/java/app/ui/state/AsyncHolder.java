/*
 * Pairs an atomic slot that starts empty with a lock from Locks.create, both created per instance.
 */
package app.ui.state;

import java.util.concurrent.atomic.AtomicReference;

import sync.Lock;
import sync.Locks;

public final class AsyncHolder {

    public final AtomicReference   pending;
    public final Lock              scope;

    public AsyncHolder() {
        this.pending = new AtomicReference<>(null);
        this.scope = Locks.create();
    }
}
