/*
 * Handles a boolean result for the identification screen: true starts camera setup, and false
 * finishes the screen with result code 102 and an empty Intent. The argument is unboxed, so a null
 * value throws.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.myid.android.sdk.presentation.identification.IdentificationScreen;

public final class IdentificationResultHandler extends Lambda implements Function1 {
    public final IdentificationScreen screen;

    public IdentificationResultHandler(IdentificationScreen identificationScreen) {
        super(1);
        this.screen = identificationScreen;
    }

    @Override
    public final Object invoke(Object o) {
        boolean granted = (Boolean) o;
        if (granted) {
            this.screen.setupCamera();
        } else {
            this.screen.setResult(102, new Intent());
            this.screen.finish();
        }
        return Unit.INSTANCE;
    }
}
