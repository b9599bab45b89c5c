/*
 * Coroutine body that, given a scope, hands two objects to h5.a_2.V: a g_2 built from the node,
 * child coordinates and rect provider, then an h_2 built from the node and fallback rect. create
 * copies the captured arguments into a fresh instance and stores the scope in w, and invoke goes
 * through create before running the body.
 */
package a0;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import a2.v_2;

import eh.CoroutineScope;

import app.coroutine.CoroutineSingletons;

import gg.SuspendLambda;

import eg.Continuation;

public final class i_2 extends SuspendLambda implements Function2 {
    public Object w;
    public final j_2 B;
    public final v_2 C;
    public final Function0 D;
    public final Function0 E;

    public i_2(j_2 node, v_2 childCoordinates, Function0 rectProvider, Function0 fallbackRect, Continuation continuation) {
        super(2, continuation);
        this.B = node;
        this.C = childCoordinates;
        this.D = rectProvider;
        this.E = fallbackRect;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((i_2) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        i_2 lambda = new i_2(this.B, this.C, this.D, this.E, continuation);
        lambda.w = value;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        g8.a_2.M2(result);
        // w is set only by create, so invokeSuspend must run on an instance returned by create.
        CoroutineScope scope = (CoroutineScope) this.w;
        j_2 node = this.B;
        h5.a_2.V(scope, null, null, new g_2(node, this.C, this.D, null), 3);
        // Only the second call's result is returned; the first call's result is dropped.
        return h5.a_2.V(scope, null, null, new h_2(node, this.E, null), 3);
    }
}
