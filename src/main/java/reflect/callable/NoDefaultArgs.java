/*
 * Stateless marker class exposing one shared, non-null INSTANCE constant.
 */
package reflect.callable;

import org.jetbrains.annotations.NotNull;

public final class NoDefaultArgs {
    @NotNull
    public static final NoDefaultArgs INSTANCE = new NoDefaultArgs();
}
