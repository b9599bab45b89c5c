/*
 * Builds two composable lambdas once at class load, one wrapping the TermsScreenContent singleton
 * and one wrapping the TermsContent singleton, each with its own fixed integer and the third
 * argument set to false.
 */
package app.onboarding;

import app.compose.ComposableLambda;
import app.compose.ComposableLambdaSupport;

public abstract class ComposableSingletons {
   public static final ComposableLambda termsScreenLambda;
   public static final ComposableLambda termsFooterLambda;

   static {
      TermsScreenContent screenContent = TermsScreenContent.INSTANCE;
      Object support = ComposableLambdaSupport.DEFAULT;
      termsScreenLambda = new ComposableLambda(-2001763170, screenContent, false);
      TermsContent footerContent = TermsContent.INSTANCE;
      termsFooterLambda = new ComposableLambda(212341555, footerContent, false);
   }
}
