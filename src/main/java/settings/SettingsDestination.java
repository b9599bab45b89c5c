/*
 * Singleton navigation destination for the settings screen that also acts as an analytics event
 * source. Equality and hashing depend only on the type. Serialization uses a lazily built
 * ObjectSerializer for INSTANCE, and the analytics accessors return the Settings event sink and a
 * screen event.
 */
package settings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.navigation.Destination;

import app.analytics3.EventSource;
import analytics2.AnalyticsEvent2;
import analytics2.MixpanelScreenInfo;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import app.analytics.EventSink;

import org.jetbrains.annotations.NotNull;

public final class SettingsDestination implements Destination, EventSource {
   @NotNull
   public static final SettingsDestination INSTANCE = new SettingsDestination();
   public static final EventSink bootstrap = EventSink.Settings;
   /**
    * Created lazily on the first serializer() call, using LazyThreadSafetyMode.PUBLICATION.
    */
   public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
         () -> new ObjectSerializer<>("com.evbeno.features.settings.ui.settings.SettingsDestination", INSTANCE));

   @NotNull
   public final KSerializer serializer() {
      // Every call after the first returns the stored serializer. Under PUBLICATION mode,
      // concurrent first calls may each build one, but only one value is kept.
      return (KSerializer) serializerLazy.getValue();
   }

   @Override
   public final String toString() {
      return "SettingsDestination";
   }

   @Override
   public final int hashCode() {
      return -151264901;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Any SettingsDestination counts as equal, consistent with the constant hash code.
         return other instanceof SettingsDestination;
      }
   }

   @Override
   public final EventSink getEventSink() {
      return bootstrap;
   }

   @Override
   public final MixpanelScreenInfo getScreenEvents() {
      // A new screen-info object is built on each call, pairing the Settings event with the
      // Settings Button label.
      return new MixpanelScreenInfo(AnalyticsEvent2.Settings, "Settings Button");
   }
}
