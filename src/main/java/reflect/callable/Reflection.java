/*
 * Chooses one reflection factory at class load: the full implementation when its class can be
 * loaded and instantiated by name, otherwise a basic l0. createKotlinClass wraps a class in a new
 * i_2.
 */
package reflect.callable;

import reflect.callable.i_2;
import reflect.callable.l0;

public final class Reflection {

    public static final l0 factory;

    static {
        l0 reflectionFactory = null;
        try {
            // Loading by name lets this run when that class is absent; each of the caught failures
            // leaves the variable null.
            reflectionFactory = (l0) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
            // Full reflection support is optional; the basic factory is used instead.
        }
        // A null here covers both a failed load and any caught exception, so factory is never
        // null.
        if (reflectionFactory == null) {
            reflectionFactory = new l0();
        }
        factory = reflectionFactory;
    }

    public static i_2 createKotlinClass(Class c) {
        // The factory is only read here; a fresh i_2 is always built around c.
        factory.getClass();
        return new i_2(c);
    }
}
