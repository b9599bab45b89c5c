/*
 * A dispatcher that owns one Scheduler, built from a name, two ints and a long, and hands every
 * runnable straight to it.
 */
package scheduler.dispatch;

import dispatchers.ServiceConfig2;

import kotlin.coroutines.CoroutineContext;

public abstract class BlockingPoolDispatcher extends ServiceConfig2 {
    public final Scheduler scheduler;

    public BlockingPoolDispatcher(String str, int i, int i2, long j) {
        super(0);
        this.scheduler = new Scheduler(str, i, i2, j);
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        Scheduler.dispatch(this.scheduler, runnable, false, 6);
    }

    @Override
    public final void dispatchTail(CoroutineContext coroutineContext, Runnable runnable) {
        // This differs from dispatch only in the boolean, true rather than false, and in the final
        // argument.
        Scheduler.dispatch(this.scheduler, runnable, true, 2);
    }
}
