/*
 * Forwards rich-content commits from an input method to the wrapped InputConnection.
 */
package uz.myid.android.sdk;

import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

import kotlin.jvm.functions.Function1;

public class ContentCommitConnection extends InputConnectionWrapperLegacy {
    public ContentCommitConnection(InputConnection inputConnection, Function1 function1) {
        super(inputConnection, function1);
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        InputConnection connection = getConnection();
        // getConnection may return null. In that case the commit is reported as not handled by
        // returning false instead of throwing.
        if (connection != null) {
            return connection.commitContent(inputContentInfo, i, bundle);
        }
        return false;
    }
}
