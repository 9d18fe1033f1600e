/*
 * Snackbar callback that runs its function on every dismissal, whatever the dismiss event code;
 * showing the snackbar triggers nothing.
 */
package uz.myid.android.sdk;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SnackbarCallback extends BaseTransientBottomBar.BaseCallback {
    public final Function0<Unit> function;

    public SnackbarCallback(Function0<Unit> function0) {
        this.function = function0;
    }

    @Override
    public void onDismissed(Object transientBottomBar, int event) {
        // The cast assumes this callback is registered only on a Snackbar; the event code does not
        // affect the result.
        handleDismissed((Snackbar) transientBottomBar, event);
    }

    public void handleDismissed(Snackbar snackbar, int event) {
        this.function.invoke();
    }
}
