/*
 * Sets on an EditorInfo the MIME types of rich content that the editor accepts.
 */
package uz.myid.android.sdk;

import android.view.inputmethod.EditorInfo;

public final class EditorInfoUtils {
    public static void setContentMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
        editorInfo.contentMimeTypes = contentMimeTypes;
    }
}
