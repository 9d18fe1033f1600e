/*
 * Zero-argument callback that resets the given identification screen and returns Unit, so it can
 * be passed where a Kotlin Function0 is expected.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.presentation.identification.IdentificationScreen;

public final class OnRetryAction extends Lambda implements Function0 {
    public final IdentificationScreen screen;

    public OnRetryAction(IdentificationScreen identificationScreen) {
        super(0);
        this.screen = identificationScreen;
    }

    @Override
    public final Object invoke() {
        IdentificationScreen identificationScreen = this.screen;
        int i = IdentificationScreen.DEFAULT_FLAG;
        // Runs on every invocation; the action has no guard against repeated calls.
        identificationScreen.resetScreen();
        return Unit.INSTANCE;
    }
}
