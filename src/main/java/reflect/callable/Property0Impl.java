/*
 * Abstract zero-argument property reference that forwards its full metadata to Property0Base.
 */
package reflect.callable;

public abstract class Property0Impl extends Property0Base {
    public Property0Impl(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }
}
