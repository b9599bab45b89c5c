/*
 * Continuation frame that lets c_2.a suspend and resume, keeping its resumed value, counters and
 * saved objects in these fields.
 */
package a0;

import eg.Continuation;

import gg.ContinuationImpl;

public final class b_2 extends ContinuationImpl {
    public int B;
    public int C;
    public Object D;
    public int F;
    public k1.d_2 v;
    public Object[] w;
    public final c_2 E;

    public b_2(c_2 requester, Continuation completion) {
        super(completion);
        this.E = requester;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.D = result;
        // Setting the sign bit of F marks the frame as resuming before a is re-entered with this
        // frame.
        this.F |= Integer.MIN_VALUE;
        return this.E.a(null, this);
    }
}
