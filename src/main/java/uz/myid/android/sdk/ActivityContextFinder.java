/*
 * Walks a Context's chain of wrapped base contexts to find the nearest Activity or
 * InputMethodService, and exposes this through one shared instance.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.inputmethodservice.InputMethodService;

public final class ActivityContextFinder {

    public static final ActivityContextFinder INSTANCE = new ActivityContextFinder();

    /**
     * Stops at the first Activity or InputMethodService it meets. It also stops at a wrapper whose
     * base is null and returns that wrapper. If the chain reaches a context that is not a
     * ContextWrapper, it returns the original argument, not that inner context.
     */
    public final Context findActivityContext(Context context) {
        Context currentContext = context;
        while (true) {
            // Activity and InputMethodService both extend ContextWrapper, so they are only checked
            // inside this branch.
            if (currentContext instanceof android.content.ContextWrapper) {
                if (currentContext instanceof Activity) {
                    return currentContext;
                }
                if (currentContext instanceof InputMethodService) {
                    return currentContext;
                }
                ContextWrapper contextWrapper = (ContextWrapper) currentContext;
                if (contextWrapper.getBaseContext() == null) {
                    return currentContext;
                }
                currentContext = contextWrapper.getBaseContext();
            } else {
                return context;
            }
        }
    }
}
