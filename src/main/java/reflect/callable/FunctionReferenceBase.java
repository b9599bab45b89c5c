/*
 * Abstract function reference over e0_2; only the five-argument constructor forwards metadata to
 * the superclass, and the arity argument is not stored.
 */
package reflect.callable;

import reflect.callable.e0_2;

public abstract class FunctionReferenceBase extends e0_2 {
    public FunctionReferenceBase() {}

    public FunctionReferenceBase(int arity) {}

    public FunctionReferenceBase(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }
}
