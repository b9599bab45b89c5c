/*
 * Suspension state for OffsetState.update, with owner kept as a further slot. Resuming stores the
 * result, sets the top bit of label and re-enters update with null arguments and itself.
 */
package app.ui.state;

import continuations.Bootstrap;

public final class StateContinuation extends Bootstrap {
  public Object result;
  public int    label;
  public OffsetState owner;
  public final OffsetState flow;

  public StateContinuation(OffsetState flow, coroutines.Continuation completion) {
    super(completion);
    this.flow = flow;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    this.label |= 0x80000000;
    return this.flow.update(null, null, this);
  }
}
