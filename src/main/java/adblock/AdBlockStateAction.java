/*
 * Folds each value received from a flow into the home view model's mutable UI state. kind chooses
 * how the value is read: kind 0 takes a TermsAgreementState, kind 1 a Duration, and any other kind
 * an AdBlockerState. Every branch replaces the whole HomeState with a copy through a
 * compare-and-set retry loop, then returns Unit without suspending.
 */
package adblock;

import app.action.ActionCollector;
import app.action.Connection;
import app.coroutine.core.Continuation;
import app.flow.MathUtil;
import app.registry.EventRegistry;
import app.time.Duration;
import terms.TermsAgreementState;
import blocker.model.AdBlockerState;
import kotlin.Unit;

public final class AdBlockStateAction implements ActionCollector {

    public final HomeViewModel viewModel;
    public final int kind;


    public AdBlockStateAction(HomeViewModel viewModel, int kind) {
        this.kind=kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object emit(Object o, Continuation continuation) {
        // A value of the wrong type for the kind fails its cast with ClassCastException. For
        // example, kind 2 and kind 7 both land in the default branch and expect an AdBlockerState.
        switch (kind){
            case 0:{
                // The status is written into the copy. The boolean argument is true for every
                // status except TermsAgreementState.Undefined.
                TermsAgreementState userStatus=(TermsAgreementState) o;
                Object currentValue;
                Connection stateFlow = viewModel.getMutableUiState();
                // Another writer may change the state between getValue and compareAndSet. The set
                // then fails, and the loop rereads and rebuilds the copy on top of the newer
                // value, so no concurrent update is lost.
                do {
                        currentValue = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(currentValue, HomeState.copy((HomeState) currentValue,userStatus, null, userStatus != TermsAgreementState.Undefined, 0L , 10)));
                return Unit.INSTANCE;}

            case 1:{
                // The Duration's rawValue is both formatted for the log line and stored unchanged
                // in the copy. The terms status and the blocker state are passed as null.
                long value=((Duration)o).rawValue;
                EventRegistry.listener.log(MathUtil.concat("Remaining snooze duration: ",Duration.format(value)));
                Object currentValue;
                Connection stateFlow = viewModel.getMutableUiState();
                do {
                    currentValue = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(currentValue, HomeState.copy((HomeState) currentValue, null, null, false, value , 7)));
                return Unit.INSTANCE;}

            default:{
                // The new blocker state goes into the copy with the boolean argument false and the
                // duration argument 0.
                AdBlockerState state=(AdBlockerState)o;
                EventRegistry.listener.log("AdBlockingState: " + state);
                Object currentValue;
                Connection stateFlow= viewModel.getMutableUiState();
                do {
                        currentValue = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(currentValue, HomeState.copy((HomeState) currentValue, null, state, false, 0L , 13)));
                return Unit.INSTANCE;}

        }


    }
}
