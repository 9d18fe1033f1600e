/*
 * Finds the identification screen's LoadingView by the contentLoading id each time it is invoked;
 * the cast throws if that id names another view type, and a null result is passed through.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.presentation.identification.IdentificationScreen;
import uz.myid.android.sdk.ui.component.LoadingView;

public final class IdentificationLoadingViewProvider extends Lambda implements Function0 {
    public final IdentificationScreen screen;

    public IdentificationLoadingViewProvider(IdentificationScreen identificationScreen) {
        super(0);
        this.screen = identificationScreen;
    }

    @Override
    public final Object invoke() {
        return (LoadingView) this.screen.findViewById(R.id.contentLoading);
    }
}
