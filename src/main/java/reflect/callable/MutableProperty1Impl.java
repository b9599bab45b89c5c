/*
 * Abstract mutable one-argument property reference: invoke forwards its receiver to get, and
 * invokeGetter and invokeSetter forward to the matching method on the object that f() returns. The
 * no-arg constructor passes arity 0, which FunctionReferenceBase does not keep.
 */
package reflect.callable;

import app.internal.a_2;
import app.internal.d_2;

public abstract class MutableProperty1Impl extends FunctionReferenceBase implements d_2 {
    public MutableProperty1Impl() {
        super(0);
    }

    @Override
    public final a_2 asReflection() {
        Reflection.factory.getClass();
        return this;
    }

    public final void invokeGetter() {
        ((MutableProperty1Impl) (d_2) f()).invokeGetter();
    }

    public final void invokeSetter() {
        ((MutableProperty1Impl) (d_2) f()).invokeSetter();
    }

    @Override
    public final Object invoke(Object receiver) {
        return get(receiver);
    }

    public MutableProperty1Impl(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }
}
