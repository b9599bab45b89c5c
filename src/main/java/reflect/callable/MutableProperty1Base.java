/*
 * Abstract mutable property reference over e0_2 that returns itself as its reflected form.
 * asReflection reads Reflection.factory first, so Reflection's static setup has run before this is
 * returned.
 */
package reflect.callable;

import reflect.callable.e0_2;

import app.internal.a_2;
import app.internal.g_2;

public abstract class MutableProperty1Base extends e0_2 implements g_2 {
    public MutableProperty1Base() {}

    @Override
    public final a_2 asReflection() {
        Reflection.factory.getClass();
        return this;
    }

    @Override
    public final Object invoke(Object receiver, Object value) {
        ((DataStoreProperty) this).invokeOwner();
        throw null;
    }

    /**
     * Delegates to the same method on the object that f() returns, cast back to this class.
     */
    public final void invokeOwner() {
        ((MutableProperty1Base) (g_2) f()).invokeOwner();
    }

    public MutableProperty1Base(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }
}
