/*
 * Navigates the home screen's nav host controller to the terms screen each time this suspend
 * lambda runs. invoke builds a fresh instance through create, which carries over only the
 * coordinator, and then runs invokeSuspend on it with Unit. invokeSuspend returns Unit on its one
 * path, so it never suspends.
 */
package adblock;

import app.coroutine.CoroutineSuspended;
import app.coroutine.core.Continuation;
import app.coroutine.impl.ContinuationImpl;
import app.flow.DispatchLambda;
import app.fragment.FragmentOperation;
import app.onboarding.TermsDestination;
import app.util.TimeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdBlockStartLambda extends ContinuationImpl implements Function2 {
    public final HomeScreenCoordinator coordinator;

    public AdBlockStartLambda(HomeScreenCoordinator homeScreenCoordinator, Continuation continuation) {
        super(2, continuation);
        this.coordinator = homeScreenCoordinator;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The first argument is cast to Unit and then dropped by create. Any other argument type
        // fails here with ClassCastException before any navigation happens.
        return ((AdBlockStartLambda) create((Unit) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSuspended coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        TimeUtils.throwOnFailure(result);
        HomeScreenCoordinator homeScreenCoordinator = this.coordinator;
        TermsDestination termsDestination = TermsDestination.INSTANCE;
        DispatchLambda adBlockStartedNavigationDispatchLambda = new DispatchLambda(21);
        // The controller comes from the coordinator this instance was built with. It is handed to
        // FragmentOperation.execute together with the terms destination and the DispatchLambda
        // built just above.
        FragmentOperation.execute(homeScreenCoordinator.navHostController, termsDestination, adBlockStartedNavigationDispatchLambda);
        return Unit.INSTANCE;

    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new AdBlockStartLambda(this.coordinator, completion);
    }

}
