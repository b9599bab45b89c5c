/*
 * Abstract one-argument property reference that returns itself as its reflected form and answers
 * invoke by casting itself to f1_2 and calling get with the receiver.
 */
package reflect.callable;

import app.reference.f1_2;

import reflect.callable.e0_2;

import app.internal.a_2;
import app.internal.f_2;

public abstract class Property1Base extends e0_2 implements f_2 {
    public Property1Base() {}

    @Override
    public final a_2 asReflection() {
        // The factory is read so that Reflection's static setup has run before this is returned.
        Reflection.factory.getClass();
        return this;
    }

    @Override
    public final Object invoke(Object receiver) {
        return ((f1_2) this).get(receiver);
    }

    public Property1Base(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }
}
