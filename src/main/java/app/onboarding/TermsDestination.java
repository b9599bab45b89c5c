package app.onboarding;

import app.analytics.AnalyticsPage;

import app.core.LazyMode;
import app.core.LazyValue;
import app.core.Lazies;

import app.nav.Destination;

import app.screenanalytics.ScreenInfo;
import app.screenanalytics.ScreenName;

import app.serialization.TypeSerializer;

import app.tracking.ScreenTracking;

import app.ui.screens.ScreenSerializerFactory;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless destination for the terms screen. Every instance equals every other and hashes to a
 * constant, so INSTANCE is the one to use.
 */
public final class TermsDestination implements Destination, ScreenTracking {

   @NotNull
   public static final TermsDestination INSTANCE = new TermsDestination();
   public static final AnalyticsPage page;
   public static final LazyValue serializer;

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof TermsDestination)) {
         return false;
      } else {
         TermsDestination that = (TermsDestination)other;
         return true;
      }
   }

   @Override
   public final ScreenInfo getScreenInfo() { return new ScreenInfo(ScreenName.OnboardingOptIn, "Onboarding"); }

   @Override
   public final AnalyticsPage getPage() {
      return page;
   }

   @Override
   public final int hashCode() { return 1441975925; }

   @NotNull
   public final TypeSerializer serializer() {
      return (TypeSerializer)serializer.getValue();
   }

   @Override
   public final String toString() { return "TermsDestination"; }

   static {
      // page and serializer are set here, after INSTANCE is created above, so building INSTANCE
      // must not read them.
      page = AnalyticsPage.Terms;
      serializer = Lazies.lazy(LazyMode.PUBLICATION, new ScreenSerializerFactory(13));
   }
}
