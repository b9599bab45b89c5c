/*
 * Exposes the Java Class object behind a class reference.
 */
package reflect.callable;

public interface JavaClassProvider {
    Class getJavaClass();
}
