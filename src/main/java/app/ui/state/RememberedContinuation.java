/*
 * Suspension state that saves the resumed result and sets the top bit of label. It then re-enters
 * a_2.b with two null arguments and itself.
 */
package app.ui.state;

import continuations.Bootstrap;

public final class RememberedContinuation extends Bootstrap {
  public Object       result;
  public int          label;

  public RememberedContinuation(coroutines.Continuation completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    this.label |= 0x80000000;
    return androidx.compose.material3.internal.a_2.b(null, null, this);
  }
}
