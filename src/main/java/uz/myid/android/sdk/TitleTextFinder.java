/*
 * A zero-argument Kotlin function: each invoke looks up the title TextView by id in the AuthScreen
 * given to the constructor and returns it.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.widget.TextView;

import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.presentation.auth.AuthScreen;

public final class TitleTextFinder extends Lambda implements Function0 {
    public final AuthScreen screen;

    public TitleTextFinder(AuthScreen authScreen) {
        super(0);
        this.screen = authScreen;
    }

    @Override
    public final Object invoke() {
        return (TextView) this.screen.findViewById(R.id.tvTitle);
    }
}
