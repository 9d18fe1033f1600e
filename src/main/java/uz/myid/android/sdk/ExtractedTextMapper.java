/*
 * Converts a TextFieldValue into an Android ExtractedText that holds the full plain text and the
 * current selection.
 */
package uz.myid.android.sdk;

import android.view.inputmethod.ExtractedText;

import kotlin.text.StringsKt;

public abstract class ExtractedTextMapper {
    public static final ExtractedText toExtractedText(TextFieldValue value) {
        ExtractedText extractedText = new ExtractedText();
        extractedText.text = value.getPlainText();
        extractedText.startOffset = 0;
        extractedText.partialEndOffset = value.getPlainText().length();
        // A partialStartOffset of -1 reports the whole text rather than a changed slice.
        extractedText.partialStartOffset = -1;
        // Using min and max keeps selectionStart at or below selectionEnd even for a backwards
        // selection, so a range 7..2 gives 2 and 7.
        extractedText.selectionStart = TextRange.getMin(value.getSelection());
        extractedText.selectionEnd = TextRange.getMax(value.getSelection());
        // flags is 1 exactly when the kotlin text helper call on the text and '\n' returns false,
        // and 0 otherwise.
        extractedText.flags = (StringsKt.e0(value.getPlainText(), '\n', false, 2, (Object) null) ^ true) ? 1 : 0;
        return extractedText;
    }
}
