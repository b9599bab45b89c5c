/*
 * Stateless marker class exposing one shared, non-null INSTANCE constant.
 */
package reflect.callable;

import org.jetbrains.annotations.NotNull;

public final class NoOwner {

    @NotNull
    public static final NoOwner INSTANCE = new NoOwner();
}
