/*
 * Builds one shared ComposableLambda at class load that wraps the AnimatedHomeSpacer singleton,
 * with a fixed int and false as its other arguments.
 */
package app.home;

import lambdas.ComposableLambda;
import lambdas.ComposableLambdas;

public abstract class ComposableConstants {

  public static final ComposableLambda SPACER_LAMBDA;

  static {
    final AnimatedHomeSpacer homeSpacer = AnimatedHomeSpacer.INSTANCE;
    Object sentinel = ComposableLambdas.sentinel;
    SPACER_LAMBDA = new ComposableLambda(-1512163934, homeSpacer, false);
  }
}
