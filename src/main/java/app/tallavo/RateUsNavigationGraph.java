package app.tallavo;

import app.core.LazyMode;
import app.core.LazyValue;
import app.core.Lazies;

import app.nav.Destination;

import app.serialization.TypeSerializer;

import app.ui.SerializerFactory;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless navigation destination. Every instance equals every other and hashes to one constant,
 * so use INSTANCE.
 */
public final class RateUsNavigationGraph implements Destination {
   @NotNull
   public static final RateUsNavigationGraph INSTANCE = new RateUsNavigationGraph();
   /**
    * The serializer is built on the first serializer() call, not at class load.
    */
   public static final LazyValue serializer$delegate = Lazies.lazy(LazyMode.PUBLICATION, new SerializerFactory(22));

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
      return 1867239014;
   }

   @NotNull
   public final TypeSerializer serializer() {
      return (TypeSerializer)serializer$delegate.getValue();
   }

   @Override
   public final String toString() {
      return "RateUsNavigationGraph";
   }
}
