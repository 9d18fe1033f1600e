/*
 * Zero-argument Kotlin function that, each time it is invoked, looks up the imgPoweredBy view in
 * its DocumentDetectionScreen and returns it as an ImageView.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.widget.ImageView;

import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.presentation.document.DocumentDetectionScreen;

public final class PoweredByImageFinder extends Lambda implements Function0 {
    public final DocumentDetectionScreen screen;

    public PoweredByImageFinder(DocumentDetectionScreen screen) {
        // The argument 0 is the function's arity, matching Function0.
        super(0);
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        return (ImageView) this.screen.findViewById(R.id.imgPoweredBy);
    }
}
