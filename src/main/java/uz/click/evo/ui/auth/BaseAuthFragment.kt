/*
 * Base for auth screens that feed digits from a custom on-screen NumberPad into one EditText and
 * gate a next button on input length. Subclasses supply the views, layout, maximum length and
 * whether phone grouping is used, and onViewCreated wires them together. Pad keys are dispatched
 * as key events into the field. A TextWatcher then trims or regroups the text and sets it back.
 * Both the watcher and the pad listener enable the button only when the text length equals
 * getMaxTextLength(), and the watcher can also click it automatically.
 */
package uz.click.evo.ui.auth

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import uz.click.evo.utils.views.EvoButton
import uz.click.evo.utils.views.NumberPad
import uz.click.evo.utils.views.OnNumberPadKeyListener

abstract class BaseAuthFragment : Fragment() {

    abstract fun getNextButton(): EvoButton?
    abstract fun getEditText(): EditText?
    abstract fun getNumberPad(): NumberPad
    /**
     * When true, input is regrouped as phone digits with spaces, and those spaces count toward the
     * length compared with getMaxTextLength().
     */
    abstract fun turnOnPhoneWatcher(): Boolean
    abstract fun getMaxTextLength(): Int
    abstract fun getLayoutRes(): Int

    /**
     * Subclasses return true to have the watcher click the next button as soon as the text reaches
     * full length.
     */
    open fun autoNextEnabled() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A non-positive resource id yields no view, so the fragment gets no onViewCreated call.
        return if (getLayoutRes() <= 0) null else inflater.inflate(getLayoutRes(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an EditText nothing is wired: no watcher, no pad listener and no initial button
        // disable.
        val editText: EditText = getEditText() ?: return
        val nextButton = getNextButton()
        editText.requestFocus()
        // The system keyboard is suppressed so the NumberPad is the only input; below Lollipop
        // touch focus is turned off instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.showSoftInputOnFocus = false
        } else {
            editText.isFocusableInTouchMode = false
        }
        if (turnOnPhoneWatcher()) {
            editText.addTextChangedListener(object : TextWatcher {
                var deleting = false

                override fun afterTextChanged(s: Editable?) {
                    var cursorPosition: Int = editText.selectionStart
                    // Spaces are stripped, digits are capped at 9 and then regrouped. For example,
                    // 123456789 becomes 12 345 67 89, while 12345 becomes 12 345 with a trailing
                    // space, and 12 becomes 12 with a trailing space.
                    val text = StringBuilder(editText.text.toString().replace(" ", ""))
                    if (text.length >= 9)
                        text.setLength(9)
                    if (text.length >= 7) {
                        text.insert(2, ' ')
                        text.insert(6, ' ')
                        text.insert(9, ' ')
                    } else if (text.length >= 5) {
                        text.insert(2, ' ')
                        text.insert(6, ' ')
                    } else if (text.length >= 2) {
                        text.insert(2, ' ')
                    }
                    // A cursor sitting just after a separator at index 3, 7 or 10 is moved off it
                    // in the direction of the edit, then clamped to the new length.
                    if (cursorPosition == 3 || cursorPosition == 7 || cursorPosition == 10) cursorPosition += if (deleting) -1 else 1
                    if (cursorPosition > text.length) {
                        cursorPosition = text.length;
                    }
                    // set text
                    editText.removeTextChangedListener(this)
                    editText.setText(text)
                    editText.setSelection(cursorPosition)
                    editText.addTextChangedListener(this)
                    // The length checked is the formatted one, spaces included.
                    if (editText.text.toString().length == getMaxTextLength()) {
                        nextButton?.enable()
                        if (autoNextEnabled()) nextButton?.performClick()
                    } else nextButton?.disable()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // count is the number of characters about to be replaced, so any removal or
                    // overwrite counts as deleting for the cursor shift.
                    deleting = count > 0
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        } else {
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    var cursorPosition: Int = editText.selectionStart
                    var text = editText.text.toString()
                    // Without grouping, the text is only truncated to getMaxTextLength() and the
                    // cursor is clamped to the shorter text.
                    if (text.length >= getMaxTextLength())
                        text = text.substring(0, getMaxTextLength())
                    if (cursorPosition > text.length)
                        cursorPosition = text.length
                    editText.removeTextChangedListener(this)
                    editText.setText(text)
                    editText.setSelection(cursorPosition)
                    editText.addTextChangedListener(this)
                    if (editText.text.toString().length == getMaxTextLength()) {
                        nextButton?.enable()
                        if (autoNextEnabled()) nextButton?.performClick()
                    } else
                        nextButton?.disable()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        // Starts disabled, and only a full-length text enables it.
        nextButton?.disable()
        getNumberPad().setKeyListener(object : OnNumberPadKeyListener {
            override fun onKeyPressed(keyCode: Int) {
                // Only ACTION_DOWN is sent, and the TextWatcher reformats the resulting text
                // before the length check below.
                editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
                if (editText.text.toString().length == getMaxTextLength())
                    nextButton?.enable()
                else
                    nextButton?.disable()
            }

            override fun onBackspace() {
                editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                if (editText.text.toString().length == getMaxTextLength())
                    nextButton?.enable()
                else
                    nextButton?.disable()
            }

            override fun onClear() {
                editText.text?.clear()
                if (editText.text.toString().length == getMaxTextLength())
                    nextButton?.enable()
                else
                    nextButton?.disable()
            }
        })
    }
}
