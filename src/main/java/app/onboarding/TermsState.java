/*
 * Immutable value holding a single answerGiven flag, with equality, hashing and text form all
 * based on that flag.
 */
package app.onboarding;

public final class TermsState {
   public final boolean answerGiven;

   public TermsState(boolean answerGiven) {
      this.answerGiven = answerGiven;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof TermsState)) {
         return false;
      } else {
         TermsState that = (TermsState)other;
         // Two states are equal exactly when their flags match; Boolean.hashCode gives 1231 for
         // true and 1237 for false, so equal states hash alike.
         return this.answerGiven == that.answerGiven;
      }
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.answerGiven);
   }

   @Override
   public final String toString() { return "TermsState(answerGiven=" + this.answerGiven + ")"; }
}
