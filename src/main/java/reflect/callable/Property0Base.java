/*
 * Abstract zero-argument property reference whose invoke reads one value from the receiver. It
 * casts itself to q0.g0_2 and switches on that object's D. Each case casts the receiver to a fixed
 * type and reads a getter or field, and any D outside 0 to 9 falls to field e of an oh.h0_2.
 */
package reflect.callable;

import s0.m1_2;

import app.internal.a_2;
import app.internal.e_2;

public abstract class Property0Base extends FunctionReferenceBase implements e_2 {
    public Property0Base() {
        super(0);
    }

    @Override
    public final a_2 asReflection() {
        Reflection.factory.getClass();
        return this;
    }

    @Override
    public final Object invoke() {
        Object r;
        q0.g0_2 acc = (q0.g0_2) this;
        // E.g. D = 4 returns field b of an oh.h0_2 receiver, while D = 12 returns that type's e.
        switch(acc.D)
        {
            case 0 -> r = ((m1_2) acc.receiver).getValue();
            case 1 -> r = ((d2.y_2) acc.receiver).getLayoutDirection_2();
            case 2 -> r = ((oh.f0_2) acc.receiver).c;
            case 3 -> r = ((oh.h0_2) acc.receiver).a_3;
            case 4 -> r = ((oh.h0_2) acc.receiver).b;
            case 5 -> r = ((oh.h0_2) acc.receiver).d;
            case 6 -> r = ((oh.f0_2) acc.receiver).b;
            case 7 -> r = ((oh.i0_2) acc.receiver).b;
            case 8 -> r = ((oh.i0_2) acc.receiver).c;
            case 9 -> r = ((oh.i0_2) acc.receiver).d;
            default -> r = ((oh.h0_2) acc.receiver).e;
        }
        return r;
    }

    public Property0Base(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }
}
