/*
 * Zero-argument function that looks up the imgCheck ImageView on the held face detection screen
 * each time it is invoked, returning null when that view is not found.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.widget.ImageView;

import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.presentation.identification.FaceDetectionScreen;

public final class CheckImageViewGetter extends Lambda implements Function0 {
    public final FaceDetectionScreen screen;

    public CheckImageViewGetter(FaceDetectionScreen screen) {
        super(0);
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        return (ImageView) screen.findViewById(R.id.imgCheck);
    }
}
