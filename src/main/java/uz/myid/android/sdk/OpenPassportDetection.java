package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.presentation.auth.AuthScreen;
import uz.myid.android.sdk.presentation.document.DocumentDetectionScreen;

/**
 * Lambda implementation of Function0 used to open passport detection screen.
 */
public final class OpenPassportDetection extends Lambda implements Function0 {
    public final AuthScreen screen;

    public OpenPassportDetection(AuthScreen screen) {
        super(0);
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        AuthScreen screen = this.screen;
        DocumentType2 documentType = DocumentType2.PASSPORT;
        int index = AuthScreen.DEFAULT_VALUE;

        // The type is stored in the shared MyIdConfigHolder field before the screen is launched, so it is
        // already set when DocumentDetectionScreen starts.
        MyIdConfigHolder.defaultState = documentType;

        Intent intent = new Intent(screen, DocumentDetectionScreen.class);
        // The outcome comes back through the screen's resultLauncher, not through this method,
        // which always returns Unit.
        screen.getResultLauncher().launch(intent);

        return Unit.INSTANCE;
    }
}
