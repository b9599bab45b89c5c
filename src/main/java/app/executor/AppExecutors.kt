/*
 * Holds three TaskExecutor wrappers: background and light background wrap the same
 * ExecutorService, so their tasks share threads, while blocking wraps its own service. The
 * companion's scheduleInitialTask hands the shared scheduler to Scheduler.schedule with blocking
 * priority.
 */
package app.executor

import app.common.RangeMath
import app.delegate.CallbackReference
import java.util.concurrent.ExecutorService

class AppExecutors(
    backgroundExecutorService: ExecutorService,
    blockingExecutorService: ExecutorService
) {
    val backgroundExecutor: TaskExecutor = TaskExecutor(backgroundExecutorService)

    val lightBackgroundExecutor: TaskExecutor = TaskExecutor(backgroundExecutorService)

    val blockingExecutor: TaskExecutor

    init {
        RangeMath.prepare(null)
        blockingExecutor = TaskExecutor(blockingExecutorService)
    }

    companion object {
        @JvmField
        val scheduler: Scheduler = Scheduler()

        @JvmStatic
        fun scheduleInitialTask() {
            Scheduler.schedule(CallbackReference(7, scheduler), BlockingPriority.INSTANCE)
        }
    }
}
