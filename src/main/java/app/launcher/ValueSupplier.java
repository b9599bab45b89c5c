/*
 * Shared zero-argument suppliers chosen by kind. Kind 0 returns a new random UUID string on each
 * call; kinds 1, 2 and any other value return null.
 */
package app.launcher;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

import reflect.callable.FunctionBase;

public final class ValueSupplier extends FunctionBase implements Function0 {
   /**
    * Gives a different value on every invoke, a 36-character string in the standard UUID form with
    * hyphens.
    */
   public static final ValueSupplier uuidSupplier = new ValueSupplier(0);
   public static final ValueSupplier nullSupplier = new ValueSupplier(1);
   public static final ValueSupplier emptySupplier = new ValueSupplier(2);
   /**
    * Only 0 changes the result; every other value falls through to null.
    */
   public final int kind;


   public ValueSupplier(int kind) {
      super(0);
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            String uuid = UUID.randomUUID().toString();
            return uuid;
         case 1:
            return null;
         default:
            return null;
      }
   }
}
