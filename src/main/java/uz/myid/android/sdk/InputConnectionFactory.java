/*
 * Picks an InputConnection wrapper by platform level: one for API 34 and above, one for API 25 to
 * 33, and a legacy one below that. Each receives the same delegate and image-commit callback.
 */
package uz.myid.android.sdk;

import android.os.Build;
import android.view.inputmethod.InputConnection;

import kotlin.jvm.functions.Function1;

public abstract class InputConnectionFactory {
    public static final EditorInputConnection createInputConnectionWrapper(InputConnection delegate, Function1 onCommitImage) {
        if (Build.VERSION.SDK_INT >= 34) {
            return new InputConnectionWrapperApi34(delegate, onCommitImage);
        } else {
            return Build.VERSION.SDK_INT >= 25 ? new ContentCommitConnection(delegate, onCommitImage) : new InputConnectionWrapperLegacy(delegate, onCommitImage);
        }
    }

}
