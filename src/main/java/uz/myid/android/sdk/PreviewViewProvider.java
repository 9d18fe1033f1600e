/*
 * Supplies the PreviewView of a FaceDetectionScreen. Each invoke looks the view up again by the
 * previewView id instead of caching it, so it yields null while no view in the screen has that id.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import androidx.camera.view.PreviewView;

import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.presentation.identification.FaceDetectionScreen;

public final class PreviewViewProvider extends Lambda implements Function0 {
    public final FaceDetectionScreen screen;

    public PreviewViewProvider(FaceDetectionScreen faceDetectionScreen) {
        super(0);
        this.screen = faceDetectionScreen;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return (PreviewView) this.screen.findViewById(R.id.previewView);
    }
}
