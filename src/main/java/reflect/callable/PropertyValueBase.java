/*
 * Abstract zero-argument property reference whose invoke casts itself to y.o_2 and switches on its
 * D. Values 0 and 1 both return getValue from a u3_2 receiver, and any other value returns the
 * receiver's simple class name, e.g. "String" for a String receiver.
 */
package reflect.callable;

import reflect.callable.e0_2;

import s0.u3_2;

import app.internal.a_2;
import app.internal.e_2;

public abstract class PropertyValueBase extends e0_2 implements e_2 {
    public PropertyValueBase() {}

    @Override
    public final a_2 asReflection() {
        Reflection.factory.getClass();
        return this;
    }

    @Override
    public final Object invoke() {
        Object r;
        y.o_2 acc = (y.o_2) this;
        switch (acc.D) {
           case 0: r = ((u3_2) acc.receiver).getValue();break;
           case 1: r = ((u3_2) acc.receiver).getValue();break;
           default: r = acc.receiver.getClass().getSimpleName();
        }
        return r;
    }

    public PropertyValueBase(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }
}
