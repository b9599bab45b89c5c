package mathutil;

/**
 * Base of scheduler.dispatch.AndroidMainDispatcher; nothing in the tree calls a member of it, so it
 * holds none.
 */
public class RangeMath {
}
