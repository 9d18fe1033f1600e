/*
 * Deferred lookup of the auth screen's InputView with id inputDob. The search runs again on each
 * invoke, so the result follows the screen's current view tree and may be null.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.presentation.auth.AuthScreen;
import uz.myid.android.sdk.ui.component.InputView;

public final class AuthDobLookup extends Lambda implements Function0 {
    public final AuthScreen screen;

    public AuthDobLookup(AuthScreen authScreen) {
        super(0);
        this.screen = authScreen;
    }

    @Override
    public final Object invoke() {
        return (InputView) this.screen.findViewById(R.id.inputDob);
    }
}
