/*
 * Lays out a labelled text field: a title, then a row holding the edit text and a trailing button,
 * then a helper line. Callers pick one of two masking setups, a dotted date or a document number.
 * Each setup attaches one watcher as both text listener and focus listener, and narrows which
 * characters the field accepts. The companion builds a rounded white background whose stroke width
 * and colours depend on focusability.
 */
package uz.myid.android.sdk.ui.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.DateOfBirthHintFactory
import uz.myid.android.sdk.DocumentTypeSheet
import uz.myid.android.sdk.EditTextFactory
import uz.myid.android.sdk.FocusResetAdapter
import uz.myid.android.sdk.FocusResetCallback
import uz.myid.android.sdk.InputLayoutFactory
import uz.myid.android.sdk.InputEditText
import uz.myid.android.sdk.LatinInputFilter
import uz.myid.android.sdk.MaskMode
import uz.myid.android.sdk.MaskTextWatcher
import uz.myid.android.sdk.PinInputValidationListener
import uz.myid.android.sdk.PinValueAdapter
import uz.myid.android.sdk.R
import uz.myid.android.sdk.TrailingButtonFactory
import uz.myid.android.sdk.TrailingClickAdapter
import uz.myid.android.sdk.TvHelperFactory
import uz.myid.android.sdk.ViewFactory
import uz.myid.android.sdk.ViewUtils

class InputView : LinearLayout {

    private val tvTitle: TextView by lazy(DateOfBirthHintFactory(this))
    private val editText: InputEditText by lazy(EditTextFactory(this))
    private val tvHelper: TextView by lazy(TvHelperFactory(this))
    private val btnTrailing: ImageButton by lazy(TrailingButtonFactory(this))
    private val inputLayout: LinearLayout by lazy(InputLayoutFactory(this))

    /**
     * All three constructors build the same tree. The row is filled before it is added, giving
     * title, row, helper from top to bottom.
     */
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        removeAllViews()
        inputLayout.addView(editText)
        inputLayout.addView(btnTrailing)
        addView(tvTitle)
        addView(inputLayout)
        addView(tvHelper)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = VERTICAL
        removeAllViews()
        inputLayout.addView(editText)
        inputLayout.addView(btnTrailing)
        addView(tvTitle)
        addView(inputLayout)
        addView(tvHelper)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs,
        defStyle
    ) {
        orientation = VERTICAL
        removeAllViews()
        inputLayout.addView(editText)
        inputLayout.addView(btnTrailing)
        addView(tvTitle)
        addView(inputLayout)
        addView(tvHelper)
    }

    /**
     * The pattern groups two, two and four digits, separated by dots. A view keeps only one focus
     * listener, so calling setFocusListener later replaces the watcher's.
     */
    fun setDateMask(listener: FocusResetCallback) {
        val maskWatcher = MaskTextWatcher(
            "[00]{.}[00]{.}[0000]",
            emptyList(),
            emptyList(),
            MaskMode.WHOLE_STRING,
            true,
            editText,
            null,
            FocusResetAdapter(listener),
            false
        )
        editText.addTextChangedListener(maskWatcher)
        editText.setOnFocusChangeListener(maskWatcher)
        // inputType must come before keyListener because setting inputType installs a new key
        // listener. Reversing the two lines would drop the digits-and-dot restriction.
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        editText.keyListener = DigitsKeyListener.getInstance("0123456789.")
    }

    /**
     * With isPinFin set, the mask takes 14 digits grouped 3, 3, 3, 3, 2. Otherwise the main
     * pattern is [AA][0000000], and the 14-digit pattern is passed as the alternative list. Each
     * call adds another text watcher, so call it once per view.
     */
    fun setInputMask(isPinFin: Boolean, listener: PinInputValidationListener) {
        val mask = if (isPinFin) "[000][000][000][000][00]" else "[AA][0000000]"
        val affineMasks = if (isPinFin) emptyList() else listOf("[000][000][000][000][00]")
        val maskWatcher = MaskTextWatcher(
            mask,
            affineMasks,
            emptyList(),
            MaskMode.WHOLE_STRING,
            true,
            editText,
            null,
            PinValueAdapter(listener),
            false
        )
        editText.addTextChangedListener(maskWatcher)
        editText.setOnFocusChangeListener(maskWatcher)
        if (isPinFin) {
            editText.inputType = InputType.TYPE_CLASS_NUMBER
            editText.keyListener = DigitsKeyListener.getInstance("0123456789")
        } else {
            // setFilters replaces every filter already on the field, and this branch leaves
            // inputType as it was. IME_FLAG_FORCE_ASCII asks the keyboard for an ASCII-capable
            // layout.
            editText.filters = arrayOf(LatinInputFilter())
            editText.imeOptions = EditorInfo.IME_FLAG_FORCE_ASCII
        }
    }

    fun setTrailingAction(action: DocumentTypeSheet) {
        // Makes the trailing button visible and routes its clicks to the action through
        // TrailingClickAdapter.
        btnTrailing.visibility = VISIBLE
        ViewUtils.setOnClick(btnTrailing, TrailingClickAdapter(action))
    }

    fun setHelperText(text: String, isError: Boolean) {
        // Visibility follows isError, while the text is replaced in both cases.
        ViewUtils.setVisible(tvHelper, isError)
        tvHelper.text = text
    }

    fun setTitleAndHint(title: String, hint: String) {
        tvTitle.text = title
        editText.hint = hint
    }

    fun setText(text: String) {
        // setText fires the attached text watchers, so a mask set earlier also formats text placed
        // here.
        editText.setText(Editable.Factory.getInstance().newEditable(text))
    }

    fun setFocusListener(callback: (Boolean) -> Unit) {
        editText.setOnFocusChangeListener { _, hasFocus ->
            callback.invoke(hasFocus)
        }
    }

    companion object {
        @JvmStatic
        fun createStrokeBackground(
            view: InputView,
            isFocusable: Boolean
        ): GradientDrawable {
            // Corner radius 8 with a white fill. The stroke is 2 wide when focusable and 1
            // otherwise, converted through dpToPx.
            return ViewFactory.createCornerBackground(view.context, 8, Color.WHITE).apply {
                setStroke(
                    ViewFactory.dpToPx(view.context, if (isFocusable) 2 else 1),
                    view.createStrokeColors(isFocusable)
                )
            }
        }
    }

    /**
     * The first matching state set wins: focused or hovered gives primary, and anything else falls
     * to the empty set. That fallback is primary when isFocusable is true and gray otherwise, so
     * isFocusable false and unfocused gives a gray stroke 1 wide.
     */
    fun createStrokeColors(isFocusable: Boolean): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_hovered),
            intArrayOf()
        )
        val colors = intArrayOf(
            ContextColors.getColor(context, R.color.myidColorPrimary),
            ContextColors.getColor(context, R.color.myidColorPrimary),
            if (isFocusable) ContextColors.getColor(context, R.color.myidColorPrimary)
            else ContextColors.getColor(context, R.color.myidColorGray)
        )
        return ColorStateList(states, colors)
    }
}
