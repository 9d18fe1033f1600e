/*
 * Shows a fixed-length PIN as filled and empty circles, or as plain digits when visible, fed by
 * typedKey rather than the soft keyboard. In hidden mode the digits live in the private password
 * field and the text only holds symbols built by updateEditText. In visible mode the text holds
 * the digits and the field is emptied. showPassword and hidePassword move the digits between the
 * two, and Listener hears when the length is reached or a hash is supplied.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.animation.AnimationUtils
import android.widget.EditText
import uz.click.evo.R

class PasswordEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : EditText(context, attrs, defStyleAttr) {

    private var password: String = ""
    var isPasswordVisible: Boolean = false
    private var listener: Listener? = null
    var passwordLength: Int = DEFAULT_COUNT_OF_PASSWORD

    init {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText)

        // Reads the first attribute of the styleable, falling back to 5 digits.
        setPasswordLenght(
            typedArray.getInt(
                0, DEFAULT_COUNT_OF_PASSWORD
            )
        )

        typedArray.recycle()

        // Keeps the soft keyboard from opening, since input arrives through typedKey.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            showSoftInputOnFocus = false
        } else {
            isFocusableInTouchMode = false
        }

        updateEditText()
    }

    /**
     * In hidden mode, backspace drops the last digit (a no-op when empty) and other codes append
     * the key's display label until passwordLength is reached; passwordFilled fires only on the
     * step that reaches the length. In visible mode, the key event goes to the EditText itself and
     * is refused once the text is full, except for backspace.
     */
    fun typedKey(keyCode: Int) {
        val hasText = isPasswordVisible

        if (!hasText) {
            if (KeyEvent.KEYCODE_DEL == keyCode) {
                password =
                    password.substring(0, if (password.isEmpty()) 0 else password.length - 1)
            } else if (password.length < passwordLength) {
                password += KeyEvent(KeyEvent.ACTION_DOWN, keyCode).displayLabel

                if (password.length == passwordLength) {
                    listener?.passwordFilled(password)
                }
            }
        } else if (text.length < passwordLength || KeyEvent.KEYCODE_DEL == keyCode) {
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))

            if (text.length == passwordLength) {
                listener?.passwordFilled(text.toString())
            }
        }

        updateEditText()
    }

    fun setPasswordLenght(lenght: Int) {
        passwordLength = lenght
    }

    fun showPassword() {
        if (!isPasswordVisible) {
            isPasswordVisible = true

            setText(password)
            setSelection(password.length)
            password = ""
        }
    }

    fun hidePassword() {
        if (isPasswordVisible) {
            isPasswordVisible = false
            // This must be read before updateEditText overwrites the text with symbols.
            password = text.toString()

            updateEditText()
        }
    }

    fun wrongPassword() {
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_hor))
    }

    fun clearPassword() {
        val hasText = isPasswordVisible

        if (hasText) {
            setText("")
        } else {
            password = ""
            updateEditText()
        }
    }

    /**
     * Shows passwordLength filled symbols while clearing the stored digits, so getActualPassword
     * returns an empty string in hidden mode; for length 5 the text is five filled symbols.
     */
    fun fillWithoutShowPassword(passwordHash: String) {
        var emptyStringFilled = ""
        password = ""

        for (i in 0 until passwordLength) {
            emptyStringFilled += FILLED_SYMBOL
        }

        setText(emptyStringFilled)
        listener?.passwordHash(passwordHash)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun getActualPassword(): String {
        return if (isPasswordVisible) {
            text.toString()
        } else {
            password
        }
    }

    fun setPassword(password: String) {
        if (isPasswordVisible) {
            setText(password)
        } else {
            this.password = password
        }

        updateEditText()
    }

    /**
     * Does nothing while visible. For length 5 and password "12", the text is two filled then
     * three empty symbols, and the span greys indices 2 to 5 with alpha 100 of the current text
     * colour. If the password is longer than passwordLength, no empty symbols and no span are
     * added.
     */
    private fun updateEditText() {
        if (!isPasswordVisible) {
            var filledCount = ""

            for (i in 0 until password.length) {
                filledCount += FILLED_SYMBOL
            }

            for (i in 0 until (passwordLength - password.length)) {
                filledCount += EMPTY_SYMBOL
            }

            val spannable = SpannableString(filledCount)

            if (passwordLength >= password.length && password.length >= 0)
                spannable.setSpan(
                    ForegroundColorSpan(
                        Color.argb(
                            (100),
                            Color.red(currentTextColor),
                            Color.green(currentTextColor),
                            Color.blue(currentTextColor)
                        )
                    ),
                    password.length,
                    passwordLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            setText(spannable)
        }
    }

    interface Listener {
        fun passwordFilled(password: String)
        fun passwordHash(passwordHash: String)
    }

    companion object {
        const val DEFAULT_COUNT_OF_PASSWORD: Int = 5
        val EMPTY_SYMBOL = if (Build.VERSION.SDK_INT > 19) '\u25EF'.toString() else "\u25E6"
        val FILLED_SYMBOL = if (Build.VERSION.SDK_INT > 19) '\u2B24'.toString() else "\u2022"
    }
}
