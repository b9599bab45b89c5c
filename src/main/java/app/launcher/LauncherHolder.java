/*
 * Mutable box around the current ResultLauncher. launch forwards input to it, and throws
 * IllegalStateException while the field is still null.
 */
package app.launcher;

import app.activityresult.ResultLauncher;

import kotlin.Unit;

public final class LauncherHolder {
   /**
    * Read on every launch and by DisposableAction kind 0, so it must be set before either runs.
    */
   public ResultLauncher launcher;

   public final void launch(Object input) {
      ResultLauncher current = this.launcher;
      Unit launched;
      if(current != null) {
         current.launch(input);
         launched = Unit.INSTANCE;
      } else {
         launched = null;
      }

      if(launched == null) {
         throw new IllegalStateException("Launcher has not been initialized".toString());
      }
   }
}
