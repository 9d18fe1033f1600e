/*
 * A zero-argument function that returns the given activity's ViewModelStore. The store is read
 * each time the function is invoked, not when the function is created.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProducer extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ViewModelStoreProducer(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.activity.getViewModelStore();
    }
}
