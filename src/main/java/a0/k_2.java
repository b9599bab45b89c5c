/*
 * Handles M without suspending: it shifts the supplied rectangle by the coordinates' position and
 * asks the View returned by c2.g_2.x for the node to bring that rectangle on screen.
 */
package a0;

import android.graphics.Rect;
import android.view.View;

import c2.i1_2;
import c2.n_2;

import e1.p_2;

import eg.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class k_2 implements a_2 {
    public final n_2 d;

    public k_2(p_2 modifierNode) {
        this.d = modifierNode;
    }

    @Override
    public final Object M(i1_2 coordinates, Function0 rect, Continuation completion) {
        View v = c2.g_2.x(this.d);
        long position = androidx.compose.ui.layout.a_2.m(coordinates);
        k1.d_2 bounds = (k1.d_2) rect.invoke();
        // A null rect from the supplier means nothing is requested.
        k1.d_2 translated = bounds != null ? bounds.h(position) : null;
        if (translated != null) {
            // Float edges are truncated to int, so 10.7 becomes 10; passing false lets the scroll
            // animate instead of jumping.
            v.requestRectangleOnScreen(new Rect((int) translated.a, (int) translated.b, (int) translated.c, (int) translated.d), false);
        }
        return Unit.INSTANCE;
    }
}
