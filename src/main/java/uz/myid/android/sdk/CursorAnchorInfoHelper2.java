/*
 * Fills a cursor anchor info builder's editor bounds, converting the same rectangle to a RectF for
 * both the editor bounds and the handwriting bounds.
 */
package uz.myid.android.sdk;

import android.view.inputmethod.CursorAnchorInfo;

public final class CursorAnchorInfoHelper2 {
    public static final CursorAnchorInfoHelper2 INSTANCE = new CursorAnchorInfoHelper2();

    public static final CursorAnchorInfo.Builder setEditorBoundsInfo(CursorAnchorInfo.Builder builder, FloatRect floatRect) {
        return builder.setEditorBoundsInfo(EditorBoundsBuilder.newBuilder().setEditorBounds(RectConverter.toRectF(floatRect)).setHandwritingBounds(RectConverter.toRectF(floatRect)).build());
    }
}
