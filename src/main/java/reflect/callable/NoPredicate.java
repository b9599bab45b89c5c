/*
 * Stateless marker class exposing one shared, non-null INSTANCE constant.
 */
package reflect.callable;

import org.jetbrains.annotations.NotNull;

public final class NoPredicate {
    @NotNull
    public static final NoPredicate INSTANCE = new NoPredicate();
}
