/*
 * Routes every runnable to the scheduler of DefaultPool.dispatcher, tagged with
 * TaskContexts.defaultContext; neither method uses its CoroutineContext argument. dispatch and
 * dispatchTail differ only in the final boolean passed to dispatchTask: false versus true.
 */
package scheduler.dispatch;

import dispatchers.TaskDispatcher;

import kotlin.coroutines.CoroutineContext;

import tasks.TaskContext;

public final class SharedPoolDispatcher extends TaskDispatcher {
    public static final SharedPoolDispatcher instance = new SharedPoolDispatcher();

    @Override
    public final void dispatch(CoroutineContext context, Runnable runnable) {
        // Both values are read again on each call rather than cached in this object.
        BlockingPoolDispatcher dispatcher = DefaultPool.dispatcher;
        TaskContext taskContext = TaskContexts.defaultContext;
        dispatcher.scheduler.dispatchTask(runnable, taskContext, false);
    }

    @Override
    public final void dispatchTail(CoroutineContext context, Runnable runnable) {
        BlockingPoolDispatcher dispatcher = DefaultPool.dispatcher;
        TaskContext taskContext = TaskContexts.defaultContext;
        dispatcher.scheduler.dispatchTask(runnable, taskContext, true);
    }
}
