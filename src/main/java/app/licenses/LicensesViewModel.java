/*
 * View model for the licenses screen state: a mutable flow seeded with LicensesState(null),
 * exposed to readers through a read-only view of the same flow.
 */
package app.licenses;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class LicensesViewModel extends ViewModel {

  public final MutableStateFlow<LicensesState> state;
  public final StateFlow<LicensesState> stateFlow;

  public LicensesViewModel() {
    this.state = StateFlowKt.MutableStateFlow(new LicensesState(null));
    this.stateFlow = FlowKt.asStateFlow(this.state);
  }
}
