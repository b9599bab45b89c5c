/*
 * Property reference whose owner class, property name and getter descriptor are all chosen by
 * kind. The three static lookups run inside the super call, before any field is set, so they take
 * kind as a parameter instead of reading this.kind.
 */
package app.ui.state;

import app.dispatch.AndroidComposeView;

import datetime.DateFields;
import datetime.OffsetFields;
import datetime.TimeFields;

import reflect.callable.Property0Implementation;

import runtime.StateHolder;

public final class PropertyAccessor extends Property0Implementation {
  public final int kind;

  public PropertyAccessor(int kind, Object object) {
    super(object, target(kind), name(kind), signature(kind), 0);
    this.kind = kind;
  }

  /**
   * Kinds 3, 4, 5 and 10 map to TimeFields; 2 and 6 to DateFields; 7, 8 and 9 to OffsetFields; 1
   * to AndroidComposeView; and 0 or any unlisted kind to StateHolder.
   */
  private static Class target(int kind) {
    final int n = kind;
    switch(n) {
      case 0: {
        return StateHolder.class;
      }
      case 10:
      case 5:
      case 3: {
        return TimeFields.class;
      }
      case 9:
      case 8:
      case 7: {
        return OffsetFields.class;
      }
      case 2: {
        return DateFields.class;
      }
      case 6: {
        return DateFields.class;
      }
      case 4: {
        return TimeFields.class;
      }
      case 1: {
        return AndroidComposeView.class;
      }
    }
    return StateHolder.class;
  }

  /**
   * Must stay aligned with target and signature for the same kind; for example, kind 1 is
   * layoutDirection on AndroidComposeView.
   */
  private static String name(int kind) {
    final int n = kind;
    switch(n) {
      case 10:
        return "second";
      case 3:
        return "hour";
      case 5:
        return "minute";
      case 8:
        return "minutesOfHour";
      case 7:
        return "totalHoursAbs";
      case 4:
        return "hourOfAmPm";
      case 6:
        return "monthNumber";
      case 2:
        return "dayOfMonth";
      case 1:
        return "layoutDirection";
      case 9:
        return "secondsOfMinute";
      case 0:
        return "value";
    }
    return"value";
  }

  /**
   * Each string is a JVM descriptor for a no-argument getter. Kind 7 gives getTotalHoursAbs
   * returning Integer, and an unlisted kind such as 11 falls back to getValue returning Object,
   * which matches its name and target.
   */
  private static String signature(int kind) {
    final int n = kind;
    switch(n) {
      case 10:
        return "getSecond()Ljava/lang/Integer;";
      case 3:
        return "getHour()Ljava/lang/Integer;";
      case 5:
        return "getMinute()Ljava/lang/Integer;";
      case 8:
        return "getMinutesOfHour()Ljava/lang/Integer;";
      case 7:
        return "getTotalHoursAbs()Ljava/lang/Integer;";
      case 4:
        return "getHourOfAmPm()Ljava/lang/Integer;";
      case 6:
        return "getMonthNumber()Ljava/lang/Integer;";
      case 2:
        return "getDayOfMonth()Ljava/lang/Integer;";
      case 1:
        return "getLayoutDirection()Landroidx/compose/ui/unit/LayoutDirection;";
      case 9:
        return "getSecondsOfMinute()Ljava/lang/Integer;";
      case 0:
        return "getValue()Ljava/lang/Object;";
    }
    return "getValue()Ljava/lang/Object;";
  }
}
