/*
 * Coroutine lambda that turns the auth screen's continue button on or off for each AuthState it
 * receives. create copies the lambda and stores the received value in state. invoke does that and
 * runs the body at once. invokeSuspend reads the stored state and applies its enabled flag.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import uz.myid.android.sdk.presentation.auth.AuthScreen;
import uz.myid.android.sdk.ui.component.ButtonView;

public final class AuthButtonStateUpdater extends SuspendLambdaBase implements Function2 {
    public Object state;
    public final AuthScreen screen;

    public AuthButtonStateUpdater(AuthScreen screen, Continuation continuation) {
        super(2, continuation);
        this.screen = screen;
    }

    public final Continuation create(Object value, Continuation continuation) {
        AuthButtonStateUpdater updater = new AuthButtonStateUpdater(screen, continuation);
        updater.state = value;
        return updater;
    }

    public final Object invoke(Object p1, Object p2) {
        return ((AuthButtonStateUpdater) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Never suspends: the result of getCOROUTINE_SUSPENDED is discarded, and the body returns Unit
     * unless the resume value is a failure.
     */
    public final Object invokeSuspend(Object obj) {
        Object result;

        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume value is rethrown here, before the view is touched.
        ResultKt.throwOnFailure(obj);
        AuthState state = (AuthState) this.state;

        ButtonView button = (ButtonView) screen.continueButton.getValue();
        boolean enabled = state.enabled;
        // All four flags follow the same value, so a disabled button takes neither taps, long
        // presses nor focus.
        button.setClickable(enabled);
        button.setEnabled(enabled);
        button.setFocusable(enabled);
        button.setLongClickable(enabled);
        result = Unit.INSTANCE;

        return result;
    }
}
