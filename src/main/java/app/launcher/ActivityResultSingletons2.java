/*
 * Defines a second static composition-local with structural equality, built at class load; its
 * default comes from emptySupplier, which ValueSupplier's default branch also answers with null.
 */
package app.launcher;

import app.runtime.CompositionValueLocal;
import app.runtime.EqualityPolicy;

public abstract class ActivityResultSingletons2 {
   public static final CompositionValueLocal launcherSingleton2;

   static {
      ValueSupplier supplier = ValueSupplier.emptySupplier;
      EqualityPolicy policy = EqualityPolicy.STRUCTURAL;
      launcherSingleton2 = new CompositionValueLocal(policy, supplier);
   }
}
