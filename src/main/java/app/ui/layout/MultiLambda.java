/*
 * Five one-argument lambdas that each call a stored Function0, picked by kind 0 to 4, with any
 * higher kind treated as 4. Kinds 0, 2 and 3 just run the function and return Unit. Kind 1 returns
 * its TextOffsetResult rewrapped, and the default adds a float to a list.
 */
package app.ui.layout;

import java.util.List;

import app.geometry.TextOffsetResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MultiLambda extends Lambda implements Function1<Object, Object> {
    public final Function0 function;
    public final int kind;

    public MultiLambda(int kind, Function0 function) {
        super(1);
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object invoke(Object v) {
        int enumID = this.kind;
        Function0 function = this.function;

        switch(enumID) {
        case 0:
            return lambda0(v, function);
        case 1:
            return lambda1(v, function);
        case 2:
            return lambda2(v, function);
        case 3:
            return lambda3(v, function);
        default:
            return lambda4(v, function);
        }
    }

    // Adds the supplied value to the list unless it is null.
    private static Object lambda4(Object v, Function0 blockInvocation) {
        // Only this branch reads its argument, which must be a List. A supplier returning 2.5 adds
        // 2.5 and yields true; one returning null leaves the list untouched and yields false.
        List list = (List) v;
        Float value = (Float) blockInvocation.invoke();
        boolean added;
        if (value == null) {
            added = false;
        } else {
            list.add(value);
            added = true;
        }
        return added;
    }

    private static Object lambda0(Object v, Function0 blockInvocation) {
        blockInvocation.invoke();
        return Unit.INSTANCE;
    }

    private static Object lambda3(Object v, Function0 blockInvocation) {
        blockInvocation.invoke();
        return Unit.INSTANCE;
    }

    private static Object lambda1(Object v, Function0 blockInvocation) {
        // The result is a new object holding the same packed value as the supplier's.
        long packed = ((TextOffsetResult) blockInvocation.invoke()).packedValue;
        return new TextOffsetResult(packed);
    }

    private static Object lambda2(Object v, Function0 blockInvocation) {
        blockInvocation.invoke();
        return Unit.INSTANCE;
    }
}
