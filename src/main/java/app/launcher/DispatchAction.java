/*
 * Zero-argument action whose behaviour is chosen by kind. Kind 0 sets a BackHandler's enabled flag
 * and fires its change listener; kind 1 runs a Function0 only when the flag is true; any other
 * kind passes the negated flag to a Function1. invoke always delegates to run and returns Unit.
 */
package app.launcher;

import app.delegate.FlagDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import reflect.callable.FunctionBase;

public final class DispatchAction extends FunctionBase implements Function0 {
   public final Object target;
   public final int kind;
   public final boolean flag;


   /**
    * The target's type must match kind (BackHandler for 0, Function0 for 1, Function1 otherwise),
    * or run throws ClassCastException.
    */
   public DispatchAction(int k, Object target, boolean isEnabled) {
      super(0);
      this.kind = k;
      this.target = target;
      this.flag = isEnabled;
   }


   public final void run() {
      int kind = this.kind;
      boolean isEnabled = this.flag;
      Object target = this.target;
      switch(kind) {
         case 0:
            FlagDelegate callback = (BackHandler)target;
            callback.enabled = isEnabled;
            // The listener is read after the flag is written, so it sees the new value; a null
            // listener is skipped.
            Function0 onChanged = callback.onEnabledChanged;
            if(onChanged != null) {
               onChanged.invoke();
            }

            return;
         case 1:
            // A false flag makes kind 1 do nothing.
            if(isEnabled) {
               ((Function0)target).invoke();
            }

            return;
         // Example: a flag of true calls target.invoke(false).
         default:
            ((Function1)target).invoke(!isEnabled);
      }
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            this.run();
            return Unit.INSTANCE;
         case 1:
            this.run();
            return Unit.INSTANCE;
         default:
            this.run();
            return Unit.INSTANCE;
      }
   }

   /**
    * Shortcut for kind 1: the function runs only if isEnabled was true when this action was built.
    */
   public DispatchAction(Function0 function, boolean isEnabled) {
      super(0);
      this.kind = 1;
      this.flag = isEnabled;
      this.target = function;
   }
}
