/*
 * A Task that wraps a Runnable and calls it directly from run(); Task keeps the time and context
 * passed in.
 */
package scheduler.dispatch;

import dispatchers.DebugStrings;

import tasks.TaskContext;

public final class RunnableTask extends Task {
    public final Runnable runnable;

    public RunnableTask(Runnable runnable, long time, TaskContext taskContext) {
        super(time, taskContext);
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        runnable.run();
    }

    @Override
    public final String toString() {
        Runnable runnable = this.runnable;
        // The text shows the runnable's simple class name and its DebugStrings hex address, then
        // time and context, in that order.
        return "Task[" + runnable.getClass().getSimpleName() + "@" + DebugStrings.hexAddress(runnable) + ", " + time + ", " + taskContext + "]";
    }
}
