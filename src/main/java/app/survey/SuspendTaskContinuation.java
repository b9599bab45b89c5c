/*
 * Resumes a suspended submitReport call on a SurveyReportSubmitter. On resume it stores the
 * delivered value, flags label, re-enters submitReport with itself, and wraps any non-suspended
 * outcome in a Result.
 */
package app.survey;

import app.coroutine.CoroutineSuspended;
import continuations.BaseContinuation;
import core.Result;
import coroutines.Continuation;

public final class SuspendTaskContinuation extends BaseContinuation {
    public int label;

    public Object result;

    public final SurveyReportSubmitter stateMachine;

    public SuspendTaskContinuation(SurveyReportSubmitter submitter, Continuation continuation) {
        super(continuation);
        this.stateMachine = submitter;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit, so any step number held in the lower
        // bits survives.
        this.label |= Integer.MIN_VALUE;
        // No copy of the first argument is kept here, so null is passed in its place.
        Object objSubmitReport = this.stateMachine.submitReport(null, this);
        return objSubmitReport == CoroutineSuspended.COROUTINE_SUSPENDED ? objSubmitReport : new Result(objSubmitReport);
    }
}
