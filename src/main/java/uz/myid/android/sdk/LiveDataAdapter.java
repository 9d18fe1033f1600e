/*
 * Turns a LiveData into a Compose value holder. observeAsState keeps one mutable holder across
 * recompositions and keeps a remembered effect lambda, which it passes to
 * ComposeEffects.disposableEffect keyed on the LiveData and the lifecycle owner. The effect calls
 * observeWithSubscription, which hands the owner and an observer to liveData.j. The observer
 * writes every value it receives into the holder through assignValue. The returned
 * LiveDataDisposable holds the same LiveData and observer for later disposal.
 */
package uz.myid.android.sdk;

import androidx.lifecycle.LiveData;

import kotlin.jvm.functions.Function1;

public abstract class LiveDataAdapter {
    public static final void assignValue(MutableValueHolder2 mutableValueHolder, Object value) {
        mutableValueHolder.setValue(value);
    }

    // Observes the LiveData for the effect's lifetime; the returned disposable removes the observer.
    public static final Disposable2 observeWithSubscription(LiveData liveData, LifecycleOwner2 lifecycleOwner2, MutableValueHolder2 mutableValueHolder, DisposableEffectScope disposableEffectScope) {
        // The observer captures the holder created in observeAsState, so every value it receives
        // becomes the state that observeAsState returns.
        LiveDataObserver observer = value -> assignValue(mutableValueHolder, value);
        liveData.j(lifecycleOwner2, observer);
        return new LiveDataDisposable(liveData, observer);
    }

    public static final ValueHolder observeAsState(LiveData liveData, Object initial, Composer2 composer, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(411178300, i, -1, "androidx.compose.runtime.livedata.observeAsState (LiveDataAdapter.kt:56)");
        }
        LifecycleOwner2 lifecycleOwner2 = (LifecycleOwner2) composer.consume(LifecycleOwnerLocal.getLocalLifecycleOwner());
        Object remembered = composer.rememberedValue();
        Composer2.Companion companion = Composer2.Companion;
        // The holder is built only on the first composition and reused after that, so the value
        // survives recomposition; its first value is liveData.f() when liveData.i() is true,
        // otherwise initial.
        if (remembered == companion.getEmpty()) {
            remembered = ComposeStateHelper.mutableStateOf(liveData.i() ? liveData.f() : initial, null, 2, null);
            composer.updateRememberedValue(remembered);
        }
        MutableValueHolder2 mutableValueHolder2 = (MutableValueHolder2) remembered;
        // The effect is recreated whenever the LiveData or the lifecycle owner changes.
        boolean changed = composer.changed(liveData) | composer.changed(lifecycleOwner2);
        // Remembered values are read by position, so this second rememberedValue call must always
        // follow the holder's call, in the same order on every composition.
        Object effect = composer.rememberedValue();
        // Without a change the old lambda is reused; after a change a new lambda captures the
        // current LiveData and owner.
        if (changed || effect == companion.getEmpty()) {
            effect = (Function1<DisposableEffectScope, Disposable2>) scope -> observeWithSubscription(liveData, lifecycleOwner2, mutableValueHolder2, scope);
            composer.updateRememberedValue(effect);
        }
        ComposeEffects.disposableEffect(liveData, lifecycleOwner2, (Function1) effect, composer, i & 14);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return mutableValueHolder2;
    }
}
