package a0;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import a2.v_2;

import c2.b0_2;
import c2.c2_2;
import c2.i1_2;

import e1.p_2;

import eg.Continuation;

import app.coroutine.CoroutineSingletons;

import t.q_2;

public final class j_2 extends p_2 implements a_2, b0_2, c2_2 {

    /**
     * One shared instance, returned by q for every node.
     */
    public static final ua.e_2 L = new ua.e_2();

    public e_2 J;

    public boolean K;

    // Bounds of the child in this node's coordinates, or null while either side is not attached or placed.
    public static final k1.d_2 L0(j_2 node, v_2 childCoordinates, Function0 rect) {
        // K starts false and only G sets it, so before the first G call every request yields null.
        if (!node.I || !node.K) return null;
        i1_2 coords = c2.g_2.u(node);
        childCoordinates = childCoordinates.G() ? childCoordinates : null;
        if (childCoordinates == null) return null;
        k1.d_2 bounds = (k1.d_2) rect.invoke();
        if (bounds == null) return null;
        k1.d_2 childBounds = coords.k(childCoordinates, false);
        // The supplied rect is shifted by a value built from fields a and b of the child's bounds.
        return bounds.h(k6.f_2.f(childBounds.a, childBounds.b));
    }

    @Override
    public final boolean A0() {
        return false;
    }

    @Override
    public final void G(i1_2 coordinates) {
        K = true;
    }

    @Override
    public final Object M(i1_2 coordinates, Function0 rect, Continuation completion) {
        q_2 fallbackRect = new q_2(this, coordinates, rect, 2);
        Object scope = ga.u1_2.V(new i_2(this, coordinates, rect, fallbackRect, null), completion);
        // The suspension marker is passed up unchanged; any completed value is reported as Unit.
        if (scope == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return scope;
        } else {
            return Unit.INSTANCE;
        }
    }

    @Override
    public final Object q() {
        return L;
    }
}
