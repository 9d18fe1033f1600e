/*
 * Adapts a status callback to a two-argument function: it forwards the boolean first and the
 * second string next, and drops the first string.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function2;

public final class ResultCallbackAdapter implements StatusCallback {
    public final Function2 callback;

    public ResultCallbackAdapter(PinInputValidationListener pinInputValidationListener) {
        this.callback = pinInputValidationListener;
    }

    @Override
    public final void onResult(String str, String str2, boolean z) {
        this.callback.invoke(Boolean.valueOf(z), str2);
    }
}
