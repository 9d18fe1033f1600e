/*
 * Stateless singleton with one static method that clears the primary clip of the ClipboardManager
 * it is given.
 */
package uz.myid.android.sdk;

import android.content.ClipboardManager;

public final class ClipboardHelper {

    public static final ClipboardHelper INSTANCE = new ClipboardHelper();

    public static final void clearClipboard(ClipboardManager clipboardManager) {
        clipboardManager.clearPrimaryClip();
    }
}
