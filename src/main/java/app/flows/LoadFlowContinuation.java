/*
 * Suspension state for FlowLoader.load that holds the resumed result, a label, the loader and a
 * text slot between suspensions.
 */
package app.flows;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadFlowContinuation extends ContinuationImpl {
  public Object           result;
  public int              label;
  public FlowLoader       loader;
  public final FlowLoader flow;
  public String           text;

  public LoadFlowContinuation(FlowLoader flow, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.flow = flow;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // Sets the top bit of label, then re-enters load with null as its first argument and this
    // object as the continuation.
    this.label |= 0x80000000;
    return this.flow.load(null, this);
  }
}
