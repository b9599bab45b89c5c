/*
 * Restartable body that calls BackHandlers.backHandler again with the enabled flag, content lambda
 * and masks captured from the first call.
 */
package app.launcher;

import app.backhandler.BackHandlers;

import app.runtime.UiComposer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import reflect.callable.FunctionBase;

public final class ContentLambda extends FunctionBase implements Function2 {
   public final boolean enabled;
   public final Function0 content;
   public final int flags;
   /**
    * Passed through to backHandler unchanged on every rerun.
    */
   public final int defaultFlags;


   public ContentLambda(boolean enabled, Function0 content, int $changed, int $default) {
      super(2);
      this.enabled = enabled;
      this.content = content;
      this.flags = $changed;
      this.defaultFlags = $default;
   }


   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      UiComposer composer = (UiComposer)composerArg;
      ((Number)changedArg).intValue();
      // low bit forces the call to recompose
      int $changed = this.flags | 1;
      // Example: a stored mask of 4 (binary 100) is sent as 5 (binary 101), while the default mask
      // goes through as it is.
      BackHandlers.backHandler(this.enabled, this.content, composer, $changed, this.defaultFlags);
      return Unit.INSTANCE;
   }
}
