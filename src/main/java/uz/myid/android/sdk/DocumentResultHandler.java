/*
 * Reacts to a boolean result for the document screen: true binds the preview, while false ends the
 * screen with result code 102 and an empty Intent.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.myid.android.sdk.presentation.document.DocumentDetectionScreen;

public final class DocumentResultHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final DocumentDetectionScreen screen;

    public DocumentResultHandler(DocumentDetectionScreen screen) {
        super(1);
        this.screen = screen;
    }

    @Override
    public final Unit invoke(Boolean option) {
        // Unboxing throws NullPointerException if null is passed.
        boolean isSupported = (boolean) option;
        if (isSupported) {
            screen.bindPreview();
        } else {
            screen.setResult(102, new Intent());
            screen.finish();
        }
        return Unit.INSTANCE;
    }
}
