/*
 * Stateless marker class exposing one shared, non-null INSTANCE constant.
 */
package reflect.callable;

import org.jetbrains.annotations.NotNull;

public final class NoJvmName {
    @NotNull
    public static final NoJvmName INSTANCE = new NoJvmName();
}
