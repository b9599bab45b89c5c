/*
 * Back-press handler whose enabled flag lives in the FlagDelegate base and whose action is read
 * from a state holder.
 */
package app.launcher;

import app.delegate.FlagDelegate;

import app.runtime.MutableValueState;
import app.runtime.ValueState;

import kotlin.jvm.functions.Function0;

public final class BackHandler extends FlagDelegate {
   public final ValueState callbackState;

   public BackHandler(final boolean enabled, final MutableValueState callbackState) {
      super(enabled);
      this.callbackState = callbackState;
   }

   /**
    * The state is read on every back press, so the lambda stored there most recently is the one
    * run; the value must be a Function0 or the cast fails.
    */
   @Override
   public final void onBack() {
      ((Function0)this.callbackState.getValue()).invoke();
   }
}
