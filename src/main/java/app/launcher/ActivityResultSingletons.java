/*
 * Defines one static composition-local, built once when the class loads, using structural equality
 * and a default supplier whose invoke returns null.
 */
package app.launcher;

import app.runtime.CompositionValueLocal;
import app.runtime.EqualityPolicy;

public abstract class ActivityResultSingletons {
   public static final CompositionValueLocal launcherSingleton;

   static {
      ValueSupplier supplier = ValueSupplier.nullSupplier;
      EqualityPolicy policy = EqualityPolicy.STRUCTURAL;
      launcherSingleton = new CompositionValueLocal(policy, supplier);
   }
}
