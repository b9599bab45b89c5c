package app.licenses;

import viewmodel.BaseViewModel;

import stateflow.Connection;
import stateflow.ErrorHandler;
import stateflow.ReadonlyConnection;

public final class LicensesViewModel extends BaseViewModel {

  public final Connection  state;
  public final ReadonlyConnection stateFlow;

  /**
   * Starts from a LicensesState built with null. stateFlow is a read-only view over this same
   * state.
   */
  public LicensesViewModel() {
    this.state = ErrorHandler.create(new LicensesState(null));
    this.stateFlow = new ReadonlyConnection(this.state);
  }
}
