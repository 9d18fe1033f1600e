/*
 * Callbacks for reporting editor state to an input method: beginBatch and endBatch bracket a group
 * of updates, and the other methods pass on the selection and candidate range, extracted text,
 * cursor anchor info and an active flag.
 */
package uz.myid.android.sdk;

import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.ExtractedText;

/**
 * Listener for text input updates.
 */
public interface TextInputListener {

    void beginBatch();

    void endBatch();

    void updateSelection(int selStart, int selEnd, int candidatesStart,
                  int candidatesEnd);
    
    void updateExtractedText(int token, ExtractedText text);

    void updateCursorAnchorInfo(CursorAnchorInfo cursorAnchorInfo);
    
    boolean isActive();
    
}
