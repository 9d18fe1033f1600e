/*
 * Action bound to an AuthScreen that stores DRIVER_LICENSE in MyIdConfigHolder.defaultState and
 * then launches DocumentDetectionScreen through the screen's result launcher, returning Unit.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.presentation.auth.AuthScreen;
import uz.myid.android.sdk.presentation.document.DocumentDetectionScreen;

public final class OpenDocumentDetection extends Lambda implements Function0 {
    public final AuthScreen screen;

    public OpenDocumentDetection(AuthScreen screen) {
        super(0);
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        AuthScreen authScreen = this.screen;
        DocumentType2 documentType = DocumentType2.DRIVER_LICENSE;
        int defaultValue = AuthScreen.DEFAULT_VALUE;
        // Dereferences the screen so a null screen throws NullPointerException before the shared
        // state is modified.
        authScreen.getClass();

        MyIdConfigHolder.defaultState = documentType;

        Intent intent = new Intent(authScreen, DocumentDetectionScreen.class);
        authScreen.getResultLauncher().launch(intent);
        return Unit.INSTANCE;
    }
}
