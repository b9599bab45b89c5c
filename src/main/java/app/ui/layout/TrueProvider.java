/*
 * Shared zero-argument supplier that always returns Boolean true; its instance is built with arity
 * 0 to match Function0.
 */
package app.ui.layout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TrueProvider extends Lambda<Object> implements Function0<Object> {
    public static final TrueProvider instance = new TrueProvider(0);

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return true;
    }

    public TrueProvider(int arity) {
        super(arity);
    }
}
