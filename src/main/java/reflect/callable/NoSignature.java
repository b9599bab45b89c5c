/*
 * Stateless marker class exposing one shared, non-null INSTANCE constant.
 */
package reflect.callable;

import org.jetbrains.annotations.NotNull;

public final class NoSignature {
    @NotNull
    public static final NoSignature INSTANCE = new NoSignature();
}
