/*
 * Sets both the editor bounds and the handwriting bounds of a CursorAnchorInfo builder to one
 * rectangle, converting FloatRect through RectConverter.
 */
package uz.myid.android.sdk;

import android.view.inputmethod.CursorAnchorInfo;

public final class CursorAnchorInfoHelper {
    public static final CursorAnchorInfoHelper INSTANCE = new CursorAnchorInfoHelper();

    public static final CursorAnchorInfo.Builder applyEditorBounds(CursorAnchorInfo.Builder builder, FloatRect rect) {
        return builder.setEditorBoundsInfo(EditorBoundsBuilder.create().setEditorBounds(RectConverter.convert(rect)).setHandwritingBounds(RectConverter.convert(rect)).build());
    }
}
