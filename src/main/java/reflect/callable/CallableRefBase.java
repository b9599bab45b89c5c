/*
 * Abstract base for callable references, holding a receiver, owner class, name, signature and
 * package-level flag, all fixed at construction. getKotlinClass turns the owner class into a class
 * provider, and subclasses supply their reflected form through asReflection.
 */
package reflect.callable;

import java.io.Serializable;

import reflect.callable.x_2;

import app.internal.a_2;

public abstract class CallableRefBase implements a_2, Serializable {
    public final boolean isPackageLevel;

    public final Class ownerClass;

    public final String name;

    /**
     * Transient, so it is left out when the reference is serialized; nothing in this class assigns
     * it.
     */
    public transient a_2 reflected;
    public final Object receiver;
    public final String signature;

    public CallableRefBase() {
        // Uses NoReceiver.INSTANCE as receiver and a null owner, so getKotlinClass then returns
        // null.
        this(NoReceiver.INSTANCE, null,null,null, false);
    }

    public final JavaClassProvider getKotlinClass() {
        Class ownerClass = this.ownerClass;
        if (ownerClass == null) {
            return null;
        }
        // Package-level owners are wrapped in a new x_2 directly; class owners go through
        // Reflection.createKotlinClass.
        if (this.isPackageLevel) {
            Reflection.factory.getClass();
            return new x_2(ownerClass);
        } else {
            return Reflection.createKotlinClass(ownerClass);
        }
    }

    public CallableRefBase(Object receiver, Class ownerClass, String name, String signature, boolean isPackageLevel) {
        this.receiver = receiver;
        this.ownerClass = ownerClass;
        this.name = name;
        this.signature = signature;
        this.isPackageLevel = isPackageLevel;
    }

    public abstract a_2 asReflection();
}
