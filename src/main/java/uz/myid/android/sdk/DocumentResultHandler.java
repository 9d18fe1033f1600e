package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.myid.android.sdk.presentation.document.DocumentDetectionScreen;

public final class DocumentResultHandler extends Lambda implements Function1 {
    public final DocumentDetectionScreen screen;

    public DocumentResultHandler(DocumentDetectionScreen screen) {
        super(1);
        this.screen = screen;
    }

    @Override
    public final Object invoke(Object option) {
        // option must be a non-null Boolean; null throws on unboxing.
        boolean isSupported = (boolean) option;
        if (isSupported) {
            DocumentDetectionScreen.startDetection(screen);
        } else {
            // When option is false the screen closes with result code 102 and an empty Intent.
            screen.setResult(102, new Intent());
            screen.finish();
        }
        return Unit.INSTANCE;
    }
}
