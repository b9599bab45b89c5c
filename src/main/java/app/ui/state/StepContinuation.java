/*
 * Suspension state for StepHandler.run, with step and value slots kept across suspensions.
 * Resuming stores the result, sets the top bit of label and re-enters run with null and itself.
 */
package app.ui.state;

import continuations.Bootstrap;

public final class StepContinuation extends Bootstrap {
  public Object   result;
  public int      label;
  public StepHandler step;
  public Object   value;
  public final StepHandler flow;

  public StepContinuation(StepHandler flow, coroutines.Continuation completion) {
    super(completion);
    this.flow = flow;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    this.label |= 0x80000000;
    return this.flow.run(null, this);
  }
}
