/*
 * Stateless singleton navigation destination used as a graph key. Every instance equals every
 * other, the hash is constant, toString gives the simple class name, and serialization goes
 * through an object serializer built lazily and bound to INSTANCE.
 */
package app.tallavo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.navigation.Destination;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ObjectSerializer;


import org.jetbrains.annotations.NotNull;

public final class RateUsNavigationGraph implements Destination {
   @NotNull
   public static final RateUsNavigationGraph INSTANCE = new RateUsNavigationGraph();
   /**
    * Declared after INSTANCE, so INSTANCE is set before any serializer is built. PUBLICATION mode
    * lets threads race to build it, but all of them get the first stored value.
    */
   public static final Lazy serializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
         () -> new ObjectSerializer<>("com.evbeno.features.rateus.ui.RateUsNavigationGraph", INSTANCE));

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RateUsNavigationGraph)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // A constant hash keeps hashing consistent with equals, since all instances are equal.
      return 1867239014;
   }

   @NotNull
   public final KSerializer serializer() {
      return (KSerializer)serializer$delegate.getValue();
   }

   @Override
   public final String toString() {
      return "RateUsNavigationGraph";
   }
}
