/*
 * A final subclass of BaseScheduler that declares no members of its own.
 */
package scheduler.dispatch;

import schedulers.BaseScheduler;

public final class DefaultSchedulerHolder extends BaseScheduler {
}
