/*
 * Receiverless mutable property reference: the constructor supplies NoReceiver.INSTANCE, and c and
 * get route to the setter and getter hooks of MutableProperty1Impl.
 */
package reflect.callable;

public class ConcreteMutableProperty1 extends MutableProperty1Impl {
    public ConcreteMutableProperty1(Class ownerClass, String name, String signature, int flags) {
        super(NoReceiver.INSTANCE, ownerClass, name, signature, flags);
    }

    @Override
    public void c(Object receiver, Object value) {
        invokeSetter();
        throw null;
    }

    @Override
    public Object get(Object receiver) {
        invokeGetter();
        throw null;
    }

}
