/*
 * A no-argument function object that, when invoked, sets ID_CARD as the document type in
 * MyIdConfigHolder's shared static state, then starts DocumentDetectionScreen through the
 * AuthScreen's result launcher, so the outcome returns to that screen.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.presentation.auth.AuthScreen;
import uz.myid.android.sdk.presentation.document.DocumentDetectionScreen;

/** The ID card choice of AuthScreen's document sheet: scans an ID card (like OpenPassportDetection). */
public final class OpenIdCardDetection extends Lambda implements Function0 {
    public final AuthScreen screen;

    public OpenIdCardDetection(AuthScreen screen) {
        super(0);
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        // Written before the launch, and it overwrites whatever type an earlier choice stored.
        MyIdConfigHolder.defaultState = DocumentType2.ID_CARD;
        screen.getResultLauncher().launch(new Intent(screen, DocumentDetectionScreen.class));
        return Unit.INSTANCE;
    }
}
