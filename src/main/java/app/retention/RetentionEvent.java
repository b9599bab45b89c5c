/*
 * Analytics event for a day number. Its name is built from the day and it carries no extra
 * attributes. Every name-style getter returns that one string and every map getter returns the
 * same empty map, so all views of the event agree.
 */
package app.retention;

import analytics.AnalyticsEvent;

import app.analytics.EventSource;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class RetentionEvent implements EventSource, AnalyticsEvent {
   public final int day;
   public final String eventName;
   public final Map extras;

   public RetentionEvent(int day) {
      this.day = day;
      // Example: day 3 gives "inner_vpn_on_d3"; a negative day keeps its minus sign, so -1 gives
      // "inner_vpn_on_d-1".
      this.eventName = "inner_vpn_on_d" + day;
      // Kotlin's emptyMap is read-only, so callers cannot add extras through any of the map
      // getters.
      this.extras = MapsKt.emptyMap();
   }

   @Override
   public final String getEventName() {
      return this.eventName;
   }

   @Override
   public final Map getExtras() {
      return this.extras;
   }

   @Override
   public final Map getAttributes() { return this.extras; }

   @Override
   public final Map getExtrasMap() { return this.extras; }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RetentionEvent)) {
         return false;
      } else {
         RetentionEvent that = (RetentionEvent)other;
         // Only the day is compared, which is enough because the name and extras follow from it.
         return this.day == that.day;
      }
   }

   @Override
   public final String getTrackingName() { return this.eventName; }

   @Override
   public final String getLogName() { return this.eventName; }

   @Override
   public final int hashCode() {
      // Integer.hashCode returns the day itself, so day 7 hashes to 7.
      return Integer.hashCode(this.day);
   }

   @Override
   public final String toString() {
      return "RetentionEvent(day=" + this.day + ")";
   }
}
