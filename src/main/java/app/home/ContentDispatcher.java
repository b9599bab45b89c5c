/*
 * Composable callback that forwards to one of four content functions chosen by kind. Each call
 * passes the stored content and mask and a recomputed changed value. The composer arrives as the
 * first argument and is cast to Composer.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.Composer;
import runtime.ComposeUpdater;

import app.ui2.AppScreens;

import helpers.CollectionsHelper;

import utils.TimeUtils;

public final class ContentDispatcher implements Function2 {
  public final int        kind;
  public final Function0  content;
  public final int        changed;
  public final int        mask;

  public ContentDispatcher(Function0 content, int changed, int mask, int kind) {
    this.kind = kind;
    this.content = content;
    this.changed = changed;
    this.mask = mask;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    // Kind 0 goes to primaryAction, 1 to actionScreen and 2 to actionContent. Any other value,
    // such as 3 or -1, falls to secondaryAction.
    switch (this.kind) {
      case 0: {
        final Composer $composer = (Composer)p0;
        ((Integer)p1).intValue();
        // changed is ORed with 1 before updateChangedFlags, so a stored 4 goes in as 5. The second
        // argument must be an Integer, or the cast throws.
        CollectionsHelper.primaryAction(ComposeUpdater.updateChangedFlags(this.changed | 1), this.mask, $composer, this.content);
        return Unit.INSTANCE;
      }
      case 1: {
        final Composer $composer = (Composer)p0;
        ((Integer)p1).intValue();
        AppScreens.actionScreen(ComposeUpdater.updateChangedFlags(this.changed | 1), this.mask, $composer, this.content);
        return Unit.INSTANCE;
      }
      case 2: {
        final Composer $composer = (Composer)p0;
        ((Integer)p1).intValue();
        TimeUtils.actionContent(ComposeUpdater.updateChangedFlags(this.changed | 1), this.mask, $composer, this.content);
        return Unit.INSTANCE;
      }
      default: {
        final Composer $composer = (Composer)p0;
        ((Integer)p1).intValue();
        CollectionsHelper.secondaryAction(ComposeUpdater.updateChangedFlags(this.changed | 1), this.mask, $composer, this.content);
        return Unit.INSTANCE;
      }
    }
  }
}
