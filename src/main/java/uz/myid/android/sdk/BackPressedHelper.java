/*
 * Builds an OnBackPressedCallback around a Kotlin function and registers it with a back-press
 * dispatcher. The callback is tied to a lifecycle owner when one is given and registered
 * unconditionally otherwise. addCallback$default fills in omitted arguments from a bit mask and
 * then delegates to addCallback, so both paths produce the same registered callback.
 */
package uz.myid.android.sdk;

import androidx.activity.OnBackPressedCallback;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BackPressedHelper {
    public static final OnBackPressedCallback addCallback(OnBackPressedDispatcher onBackPressedDispatcher, LifecycleOwner2 lifecycleOwner, boolean enabled, Function1<? super OnBackPressedCallback, Unit> onBackPressed) {
        final boolean initialEnabled = enabled;
        final Function1<? super OnBackPressedCallback, Unit> handler = onBackPressed;
        OnBackPressedCallback callback = new OnBackPressedCallback(initialEnabled) {
            @Override
            public void handleOnBackPressed() {
                // The handler receives the callback itself, so it can disable or remove that
                // callback from inside the back-press handling.
                handler.invoke(this);
            }
        };
        if (lifecycleOwner != null) {
            onBackPressedDispatcher.addCallback(lifecycleOwner, callback);
        } else {
            onBackPressedDispatcher.addCallback(callback);
        }
        return callback;
    }

    public static OnBackPressedCallback addCallback$default(OnBackPressedDispatcher onBackPressedDispatcher, LifecycleOwner2 lifecycleOwner, boolean enabled, Function1 onBackPressed, int mask, Object marker) {
        // Bit 1 means the owner was omitted and bit 2 means enabled was omitted; mask 3 gives a
        // null owner and an enabled callback.
        if ((mask & 1) != 0) {
            lifecycleOwner = null;
        }
        if ((mask & 2) != 0) {
            enabled = true;
        }
        return addCallback(onBackPressedDispatcher, lifecycleOwner, enabled, onBackPressed);
    }
}
