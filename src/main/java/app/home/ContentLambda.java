/*
 * Composable callback that calls TimeUtils.itemContent with the stored value, modifier and mask,
 * plus a changed value recomputed on each call.
 */
package app.home;

import modifiers.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.Composer;
import runtime.ComposeUpdater;

import utils.TimeUtils;

public final class ContentLambda implements Function2 {
  public final int  value;
  public final Modifier modifier;
  public final int  changed;
  public final int  mask;

  public ContentLambda(int value, int changed, int mask, Modifier modifier) {
    this.value = value;
    this.modifier = modifier;
    this.changed = changed;
    this.mask = mask;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    final Composer $composer = (Composer) p0;
    ((Integer) p1).intValue();
    // Sets the lowest bit first, so a stored 6 becomes 7, then passes the result through
    // updateChangedFlags. p1 must be an Integer, or the cast above throws.
    int updatedChanged = ComposeUpdater.updateChangedFlags(this.changed | 1);
    TimeUtils.itemContent(this.value, updatedChanged, this.mask, $composer, this.modifier);
    return Unit.INSTANCE;
  }
}
