/*
 * Zero-argument function that, on each invoke, looks up the view with id btnBack on the given
 * FaceDetectionScreen and returns it cast to ImageButton.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.widget.ImageButton;

import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.presentation.identification.FaceDetectionScreen;

public final class FaceDetectionBackButtonProvider extends Lambda implements Function0 {

    public final FaceDetectionScreen screen;

    public FaceDetectionBackButtonProvider(FaceDetectionScreen faceDetectionScreen) {
        // Arity 0 given to Lambda matches the Function0 interface.
        super(0);
        this.screen = faceDetectionScreen;
    }

    @Override
    public final Object invoke() {
        return (ImageButton) this.screen.findViewById(R.id.btnBack);
    }
}
