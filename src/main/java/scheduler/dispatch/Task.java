/*
 * A Runnable base whose subclasses supply run(); time and taskContext stay public and reassignable
 * after construction.
 */
package scheduler.dispatch;

import tasks.TaskContext;

public abstract class Task implements Runnable {
    public long time;
    public TaskContext taskContext;

    public Task(long time, TaskContext taskContext) {
        this.time = time;
        this.taskContext = taskContext;
    }
}
