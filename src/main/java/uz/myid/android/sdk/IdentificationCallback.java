/*
 * A one-argument callback that treats its argument as an error message and ends the given
 * IdentificationScreen with it through finishWithError.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.myid.android.sdk.presentation.identification.IdentificationScreen;

public final class IdentificationCallback extends Lambda implements Function1 {
    public final IdentificationScreen screen;

    public IdentificationCallback(IdentificationScreen screen) {
        super(1);
        this.screen = screen;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // The cast throws if the caller passes anything other than a String.
        String message = (String) value;
        IdentificationScreen screen = this.screen;
        int screenFlag = IdentificationScreen.screenFlag;
        screen.finishWithError(message);
        return Unit.INSTANCE;
    }
}
