/*
 * Abstract one-argument property reference that hands receiver, owner, name, signature and flags
 * straight to Property1Base.
 */
package reflect.callable;

public abstract class BoundProperty1 extends Property1Base {

    public BoundProperty1(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }
}
