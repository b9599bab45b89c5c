/*
 * Saves the state of a suspended PermissionCoordinator.checkPermissions call between resumptions;
 * on resume it records the result, sets the flag bit in labelBits and calls checkPermissions again
 * with null and itself.
 */
package app.permissions;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public PermissionCoordinator owner;
    public Object result;
    public int labelBits; // `label`
    public Map map;
    public final PermissionCoordinator source;

    public StateContinuation(PermissionCoordinator source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // the sign bit marks this call as a resumption
        labelBits |= 0x80000000;
        return source.checkPermissions(null, this);
    }
}
