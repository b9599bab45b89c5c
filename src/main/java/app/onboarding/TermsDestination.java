/*
 * Stateless singleton navigation destination for the terms opt-in screen, which also reports
 * screen info and a page sink for tracking. All instances compare equal and share a constant hash.
 * Serialization uses an object serializer built lazily on first request.
 */
package app.onboarding;

import app.analytics.EventSink;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.navigation.Destination;

import app.screenanalytics.ScreenInfo;
import app.screenanalytics.ScreenName;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

import app.tracking.ScreenTracking;


import org.jetbrains.annotations.NotNull;

public final class TermsDestination implements Destination, ScreenTracking {

   @NotNull
   public static final TermsDestination INSTANCE = new TermsDestination();
   public static final EventSink page;
   public static final Lazy serializer;

   /**
    * Any TermsDestination equals any other, which keeps the constant hashCode consistent with
    * equals.
    */
   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof TermsDestination)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final ScreenInfo getScreenInfo() { return new ScreenInfo(ScreenName.OnboardingOptIn, "Onboarding"); }

   @Override
   public final EventSink getPage() {
      return page;
   }

   @Override
   public final int hashCode() { return 1441975925; }

   @NotNull
   public final KSerializer serializer() {
      return (KSerializer)serializer.getValue();
   }

   @Override
   public final String toString() { return "TermsDestination"; }

   static {
      // Runs after INSTANCE is assigned, because that field's initializer comes first in the
      // source.
      page = EventSink.Terms;
      // In PUBLICATION mode several threads may build the serializer at once, but the first stored
      // value is the one every caller gets.
      serializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("com.evbeno.features.terms.ui.terms.TermsDestination", INSTANCE));
   }
}
