package schedulers;

/**
 * Base of scheduler.dispatch.DefaultSchedulerHolder; nothing in the tree calls a member of it, so it
 * holds none.
 */
public class BaseScheduler {
}
