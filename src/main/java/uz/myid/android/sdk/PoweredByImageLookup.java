/*
 * Looks up the powered-by image on an auth screen only when invoked. Each invoke call searches the
 * stored screen again rather than keeping the view.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.widget.ImageView;

import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.presentation.auth.AuthScreen;

public final class PoweredByImageLookup extends Lambda<ImageView> implements Function0<ImageView> {
    public PoweredByImageLookup(AuthScreen screen) {
        // The 0 passed to Lambda is the function's arity, which matches Function0 taking no
        // arguments.
        super(0);
        this.screen = screen;
    }


    public final AuthScreen screen;

    @Override
    public ImageView invoke() {
        return screen.findViewById(uz.myid.android.sdk.R.id.imgPoweredBy);
    }


}
