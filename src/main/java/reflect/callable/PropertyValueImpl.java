/*
 * Abstract zero-argument property reference that forwards its full metadata to PropertyValueBase.
 */
package reflect.callable;

public abstract class PropertyValueImpl extends PropertyValueBase {
    public PropertyValueImpl(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }

}
