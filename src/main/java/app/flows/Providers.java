/*
 * Holds one shared Saver, built once at class load by TimeUtils.saverOf from a ValueMapper and a
 * TermsDispatcher.
 */
package app.flows;

import app.onboarding.TermsDispatcher;
import app.parse.ValueMapper;

import saving.Saver;

import utils.TimeUtils;

public abstract class Providers {
  public static final Saver provider = TimeUtils.saverOf(new ValueMapper(1), new TermsDispatcher(4));
}
