/*
 * Connects an EditText to an EmojiEditTextDelegate, routing key listeners and input connections
 * through the delegate. loadAttributes reads the emoji flag from the view's styled attributes and
 * pushes it into the delegate through setEnabledState.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class TextInputHelper {
    public final EditText editText;
    public final EmojiEditTextDelegate delegate;

    public TextInputHelper(EditText editText) {
        this.editText = editText;
        this.delegate = new EmojiEditTextDelegate(editText, false);
    }

    public KeyListener filterKeyListener(KeyListener custom) {
        // NumberKeyListener instances are returned unwrapped; every other listener, including
        // null, goes to the delegate.
        if (!acceptsKeyListener(custom)) {
            return custom;
        } else {
            return delegate.getKeyListener(custom);
        }
    }

    public boolean acceptsKeyListener(KeyListener custom) {
        return !(custom instanceof NumberKeyListener);
    }

    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        boolean emojiEnabled;
        Context context = editText.getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.textInputAttrs, defStyleAttr, 0);
        try {
            int styleId = ResourceIds.textInputEmojiEnabled;
            boolean hasAttr = a.hasValue(styleId);
            if (hasAttr) {
                // Emoji support stays on unless the attribute is present and set to false.
                emojiEnabled = a.getBoolean(styleId, true);
            } else {
                emojiEnabled = true;
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if reading the attribute
            // throws.
            a.recycle();
        }

        this.setEnabledState(emojiEnabled);
    }

    public InputConnection createInputConnection(
            InputConnection inputConnection, EditorInfo editorInfo
    ) {
        return delegate.onCreateInputConnection(inputConnection, editorInfo);
    }

    public void setEnabledState(boolean isEnabled) {
        this.delegate.setEnabled(isEnabled);
    }
}
