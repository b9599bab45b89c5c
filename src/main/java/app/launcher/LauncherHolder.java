package app.launcher;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;

public final class LauncherHolder {
   public ActivityResultLauncher launcher;

   /**
    * Throws IllegalStateException while launcher is still null, for example before it is assigned.
    */
   public final void launch(Object input) {
      ActivityResultLauncher current = this.launcher;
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
