/*
 * A single shared instance of a RangeMath subclass that adds no members.
 */
package scheduler.dispatch;

import mathutil.RangeMath;

public final class AndroidMainDispatcher extends RangeMath {
    public static final AndroidMainDispatcher instance = new AndroidMainDispatcher();
}
