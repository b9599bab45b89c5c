/*
 * Resume record for VpnStatusCollector.onVpnStatus. Resuming it saves the result, sets the high
 * bit of label while the remaining bits stay as they were, and calls onVpnStatus again with null
 * and this continuation.
 */
package adblock;

import app.coroutine.core.Continuation;
import app.coroutine.impl.BaseContinuationImpl;

public final class VpnStatusContinuation extends BaseContinuationImpl {
    public Object result;
    public int label;

    public VpnStatusCollector collector;
    public final VpnStatusCollector wrapped;

    public VpnStatusContinuation(VpnStatusCollector vpnStatusCollector, Continuation continuation) {
        super(continuation);
        this.wrapped = vpnStatusCollector;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.wrapped.onVpnStatus(null, this);
    }
}
