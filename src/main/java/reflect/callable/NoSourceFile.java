/*
 * Stateless marker class exposing one shared, non-null INSTANCE constant.
 */
package reflect.callable;

import org.jetbrains.annotations.NotNull;

public final class NoSourceFile {

    @NotNull
    public static final NoSourceFile INSTANCE = new NoSourceFile();
}
