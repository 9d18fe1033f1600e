package uz.click.evo.ui.pay.formview

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.app.basemodule.extensions.dpToPx
import uz.myid.android.sdk.MaskTextWatcher
import uz.click.evo.R
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.dto.pay.InputMethod
import uz.click.evo.data.local.dto.pay.InputTextConfigs
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.remote.response.services.form.UpdateListener
import uz.click.evo.ui.pay.OnRowUpdateListener
import uz.click.evo.ui.pay.adapter.AutoSuggestionAdapter

/**
 * An AutoCompleteTextView that renders one FormElement of a payment form. The constructor reads
 * the element's options through InputTextConfigs and sets up the keyboard, mask, length filter,
 * trailing icon and suggestion list. It then registers the view as the element's updateListener,
 * so later option changes arrive through update. Every edit is written back into formElement
 * through changeValue and changeValid.
 */
class InputTextView @JvmOverloads constructor(
    context: Context,
    val formElement: FormElement,
    val hiddenListner: HiddenListener,
) : AutoCompleteTextView(context), UpdateListener {

    /**
     * Confirmation row for this field. Its keyLabel comes from the label option, and changeValue
     * refreshes its valueLabel with the shown text. It sits in formElement.adantional only while
     * the field is neither hidden nor confirmation-hidden.
     */
    val addiationalInfo: AdditionalInfo
    /**
     * Map owned by this view that holds formElement.name mapped to the extracted value.
     * formElement.paymentDetials points at it while the field is visible and at a fresh empty map
     * while it is hidden, so a hidden field contributes no entry.
     */
    val paymentDetails = hashMapOf<String, Any?>()

    /**
     * The explicit JVM getter name keeps this property from clashing with AutoCompleteTextView's
     * own getValidator. update rebuilds it when regex, min, max, mask or error_message change. The
     * watchers read the property at call time, so they always use the current validator.
     */
    @get:JvmName("getValidator_2")
    lateinit var validator: ValidatorWithRegex
    /**
     * At most one of these two watchers is installed at a time: the mask watcher when the mask
     * option is non-blank, otherwise the plain watcher. update removes both before installing a
     * new one.
     */
    var maskedTextChangedListener: MaskTextWatcher? = null
    var textChangedListener: TextWatcher? = null

    /**
     * Receives error and hint text for the surrounding row. The icon touch handlers also check it,
     * and fire their callbacks only when it is set.
     */
    var onRowUpdateListener: OnRowUpdateListener? = null

    /**
     * Replaced by a new adapter each time a suggestion is deleted.
     */
    lateinit var adapterHints: AutoSuggestionAdapter

    init {
        // Built before any option is read, because changeValue and the listeners below write into
        // it. Its keyLabel is set from the label option further down.
        addiationalInfo = AdditionalInfo(
            context.getString(R.string.amount_sum),
            "",
            ElementType.INPUT_TEXT,
            formElement.name
        )

        // Links the element to this view's map, so values stored by changeValue can be read
        // through formElement.
        formElement.paymentDetials = paymentDetails

        // A confirmation-hidden field still reports its value in paymentDetails but adds no
        // confirmation row.
        if (!InputTextConfigs.isConfirmationHidden(formElement.options)) {
            formElement.adantional.add(addiationalInfo)
        }

        val options = formElement.options


        val hint = InputTextConfigs.getPlaceHolder(options)
        val mask = InputTextConfigs.getMask(options)
        val min: Int? = InputTextConfigs.getMin(options)
        val max: Int? = InputTextConfigs.getMax(options)
        val required: Boolean = InputTextConfigs.isRequired(options)
        val isQrScanner: Boolean = InputTextConfigs.isQrScanner(options)
        val regex: String? = InputTextConfigs.getRegex(options)
        val keyboardType: InputMethod = InputTextConfigs.getKeyboard(options)
        val errorMessage = InputTextConfigs.getErrorMessage(options)


        addiationalInfo.keyLabel = InputTextConfigs.getLabel(options)

        validator = ValidatorWithRegex(regex, min, max, errorMessage)



        // Initial validity before any text is entered. A non-required field starts valid and a
        // required one starts invalid, unless changeValid's hidden or explicit valid option
        // overrides it.
        changeValid(!required)

        // Zero width plus a weight lets the parent LinearLayout share the row among elements
        // according to formElement.weight.
        val layoutParams = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.weight = formElement.weight
        this.layoutParams = layoutParams
        setDropDownBackgroundDrawable(
            ContextCompat.getDrawable(context, R.drawable.shape_for_auto_complete)
        )
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        tag = formElement.name
        // The view draws no background of its own. Focus changes toggle the parent's pressed state
        // instead, further below.
        background = null
        // The importantForAutofill property exists only from API 26, so it is set behind this
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importantForAutofill = IMPORTANT_FOR_AUTOFILL_NO
        }
        typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular)
        imeOptions = EditorInfo.IME_ACTION_NEXT

        // A plain length filter is used only when there is no mask. With a mask, input length is
        // left to the mask watcher. For example, max 9 with no mask caps the text at 9 characters.
        if ((mask == null || mask.isEmpty()) && max != null) {
            filters = arrayOf(
                InputFilter.LengthFilter(max)

            )
        }

            setTextColor(ContextCompat.getColor(context, R.color.black_21_100))

        setHintTextColor(ContextCompat.getColor(context, R.color.black_a9_100))
        setHint(hint)

        // The initial NUMBER type allows a decimal point, while the keyboard branch of update sets
        // the number class without the decimal flag.
        when (keyboardType) {
            InputMethod.TEXT -> {
                inputType = InputType.TYPE_CLASS_TEXT
            }
            InputMethod.PHONE -> {
                inputType = InputType.TYPE_CLASS_PHONE

                val drawableCompat =
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_contacts, null)
                // setCompoundDrawablesRelativeWithIntrinsicBounds sets the icon's bounds to its
                // intrinsic size starting at (0,0). The hit test below checks points in that local
                // space.
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableCompat, null)
                // A tap on the trailing contacts icon opens the contact picker
                this.setOnTouchListener { _, event ->
                    when (event!!.action) {
                        // Only ACTION_DOWN is tested for an icon hit. Every other action goes
                        // straight to the normal touch handling.
                        MotionEvent.ACTION_DOWN -> {
                            val tapX = event.x
                            val tapY = event.y
                            // Touch margin of 20dp, used to shift the tap point in both axes
                            // before it is compared with the icon bounds.
                            val slop = dpToPx(context, 20)
                            val drawableBounds: Rect? = drawableCompat?.bounds
                            var tappedDrawable = false
                            if (drawableBounds != null) {
                                // The tap is mapped to a distance from the right edge, width - (x
                                // + slop), and the slop is added back when that is zero or less.
                                // With width 1000 and slop 60, a tap at x 900 gives 40 and a tap
                                // at x 990 gives -50 + 60 = 10. The y value is tapY - slop, or
                                // tapY when that is not positive; for example y 100 gives 40.
                                if (this.width - (tapX + slop) <= 0) {
                                    tappedDrawable =
                                        drawableBounds.contains(
                                            (this.width - (tapX + slop) + slop).toInt(),
                                            if (tapY - slop <= 0) tapY.toInt() else (tapY - slop).toInt()
                                        )
                                } else if (this.width - (tapX + slop) >= 0)
                                    tappedDrawable =
                                        drawableBounds.contains(
                                            (this.width - (tapX + slop)).toInt(),
                                            if (tapY - slop <= 0) tapY.toInt() else (tapY - slop).toInt()
                                        )

                                // A hit fires the callback only when onRowUpdateListener is set.
                                // The event is then rewritten to a cancel and false is returned,
                                // so the view's own onTouchEvent, which Android still calls, sees
                                // a cancel rather than the start of a press.
                                if (tappedDrawable) {
                                    if (onRowUpdateListener != null) {
                                        formElement.callBackListener?.pickContact()
                                        event.action = MotionEvent.ACTION_CANCEL
                                        return@setOnTouchListener false
                                    }
                                }
                            }
                            // super.onTouchEvent is the view's own handler, so a miss acts like a
                            // normal tap. Its true result marks the event as consumed.
                            return@setOnTouchListener super.onTouchEvent(event)
                        }
                        else -> return@setOnTouchListener super.onTouchEvent(event)
                    }
                }

            }
            InputMethod.NUMBER -> {
                inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
            InputMethod.EMAIL -> {
                inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or
                            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

            }
            else -> {

            }
        }

        // This runs after the keyboard block. A phone field that also has qr_scanner therefore
        // shows the QR icon, and this touch listener replaces the contacts one.
        if (isQrScanner) {
            val drawable: Drawable? =
                ResourcesCompat.getDrawable(resources, R.drawable.ic_qr_scan, null)
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
            // A tap on the trailing QR icon starts the scanner
            this.setOnTouchListener { v, event ->
                when (event.action) {
                    // The hit test is the same as for the contacts icon, but a hit calls scanQR.
                    MotionEvent.ACTION_DOWN -> {
                        val tapX = event.x
                        val tapY = event.y
                        val slop = dpToPx(context, 20)
                        val drawableBounds: Rect? = drawable?.bounds
                        var tappedDrawable = false
                        if (drawableBounds != null) {
                            if (this.width - (tapX + slop) <= 0) {
                                tappedDrawable =
                                    drawableBounds.contains(
                                        (this.width - (tapX + slop) + slop).toInt(),
                                        if (tapY - slop <= 0) tapY.toInt() else (tapY - slop).toInt()
                                    )
                            } else if (this.width - (tapX + slop) >= 0)
                                tappedDrawable =
                                    drawableBounds.contains(
                                        (this.width - (tapX + slop)).toInt(),
                                        if (tapY - slop <= 0) tapY.toInt() else (tapY - slop).toInt()
                                    )

                            if (tappedDrawable) {
                                if (onRowUpdateListener != null) {
                                    formElement.callBackListener?.scanQR()
                                    event.action = MotionEvent.ACTION_CANCEL
                                    return@setOnTouchListener false
                                }
                            }
                        }
                        return@setOnTouchListener super.onTouchEvent(event)
                    }
                    else -> return@setOnTouchListener super.onTouchEvent(event)
                }
            }
        }
        // The size is given in raw pixels from dpToPx, so it is not scaled by the user's font-size
        // setting the way an sp size would be.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(context, 16).toFloat())




        // Focus drives the row state. Gaining focus opens suggestions and shows the hint, and
        // losing it shows the validation error.
        setOnFocusChangeListener { v, hasFocus ->

            (v.parent as? ViewGroup)?.isPressed = hasFocus

            if (hasFocus) {
                // Suggestions open 300 ms after focus is gained, and only if the view is still
                // shown by then.
                postDelayed({
                    if (isShown) {
                        showDropDown()
                    }
                }, 300)

                // Setting empty text again runs the text watchers once, so value and validity are
                // posted even before the user types. The caret is placed in a later post.
                if (text.isEmpty()) {
                    setText("")
                    post {
                        if (isShown) setSelection(text.length)
                    }
                }

                post {
                    if (isShown) onRowUpdateListener?.onHintChanged(InputTextConfigs.getHint(options))
                }

            } else {
                // Hidden fields report no error. Otherwise, leaving the field reports
                // getErrorMessage for the last posted value, which may be null before any edit.
                if (InputTextConfigs.isHidden(options)) return@setOnFocusChangeListener
                onRowUpdateListener?.onErrorInput(
                    validator.getErrorMessage(
                        context,
                        formElement.value.value as String?
                    )
                )
            }
        }

        if (mask != null && !mask.isBlank()) {
            maskedTextChangedListener = MaskTextWatcher(
                mask = mask,
                text = this,
                listener = object : MaskTextWatcher.MaskListener {
                    override fun onMaskChanged(
                        maskFilled: Boolean,
                        extractedValue: String,
                        formattedValue: String
                    ) {

                        // extractedValue goes to formElement.value and paymentDetails.
                        // formattedValue, the text as shown with the mask, goes to forHint and the
                        // confirmation label.
                        changeValue(extractedValue, formattedValue)
                        changeValid(validator.isValid(extractedValue))
                        // The error is set only when the validator asks for it. On every other
                        // change the row's error is cleared by passing null.
                        if (validator.shouldShowInvalidMessage(extractedValue)) {
                            onRowUpdateListener?.onErrorInput(validator.getInvalidMessage(context))
                        } else
                            onRowUpdateListener?.onErrorInput(null)
                    }

                }
            )

            addTextChangedListener(maskedTextChangedListener!!)

        } else {
            // Without a mask, the raw value and the shown value are the same text.
            textChangedListener = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Reads the view's current text rather than the Editable argument. Both give
                    // the same content here.
                    changeValue(text.toString(), text.toString())
                    changeValid(validator.isValid(text.toString()))
                    if (validator.shouldShowInvalidMessage(text.toString())) {
                        onRowUpdateListener?.onErrorInput(validator.getInvalidMessage(context))
                    } else
                        onRowUpdateListener?.onErrorInput(null)
                }
            }

            addTextChangedListener(textChangedListener!!)

        }

        // A mutable copy of formElement.autoCompleteHints. Deleting a suggestion changes this list
        // and reports the deletion through callBackListener.deleteHint, without touching
        // autoCompleteHints itself.
        val hints = ArrayList<String>()

        hints.addAll(formElement.autoCompleteHints)

        val listener = object : AutoSuggestionAdapter.Listener {
            override fun onItemSelect(item: String) {
                // Setting the chosen text runs the watchers, so value and validity update as if
                // the text had been typed.
                setText(item)
                setSelection(text.length)
                dismissDropDown()
            }

            override fun onItemDelete(item: String) {
                formElement.callBackListener?.deleteHint(item)
                hints.remove(item)
                dismissDropDown()
                // A new adapter is built over the shortened list. The current text and caret are
                // then set again, which reruns the watchers, and the dropdown reopens after 300
                // ms.
                adapterHints =
                    AutoSuggestionAdapter(context, hints, this)
                setAdapter(adapterHints)
                adapterHints.notifyDataSetChanged()
                setText(text.toString())
                setSelection(text.length)
                postDelayed({
                    showDropDown()
                }, 300)
            }
        }

        adapterHints =
            AutoSuggestionAdapter(context, hints, listener)
        setAdapter(adapterHints)


        // Set last, once the view is fully configured, so option changes are routed to update only
        // from this point on.
        formElement.updateListener = this

        // A hidden field detaches its payment map and confirmation rows, counts as valid, and is
        // reported as gone to hiddenListner.
        if (!InputTextConfigs.isHidden(options)) {
            hiddenListner.visible(this)
        } else {
            formElement.paymentDetials = hashMapOf<String, Any?>()
            formElement.adantional.clear()
            changeValid(true)
            hiddenListner.gone(this)
        }

        // The value is trimmed first. Phone values get a leading space, the same form that update
        // and onTextPaste write; for example, "901234567" becomes " 901234567".
        val value = InputTextConfigs.getValue(formElement.options).trim()

        if (value.isNotEmpty()) {
            if (InputTextConfigs.getKeyboard(formElement.options) == InputMethod.PHONE) {
                setText(" $value")
            } else {
                setText(value)
            }

            setSelection(text.length)
        }

    }

    /**
     * Called by both watchers on every edit. The raw value goes to formElement.value through
     * postValue, which delivers on the main thread later, so value.value read right after may
     * still hold the previous value. The shown form goes to forHint and the confirmation label,
     * and the raw value is stored in paymentDetails.
     */
    fun changeValue(extractValue: String, withMaskValue: String) {
        formElement.value.postValue(extractValue)
        formElement.forHint = withMaskValue
        paymentDetails[formElement.name] = extractValue
        addiationalInfo.valueLabel = withMaskValue

    }

    /**
     * Checks run in this order: a hidden field is always valid. An explicit valid option is posted
     * whatever isValid says. A required field posts isValid. Anything else posts true. For
     * example, a non-required field whose text fails the regex is still posted as valid, although
     * the watcher may still show an error.
     */
    fun changeValid(isValid: Boolean) {
        if (InputTextConfigs.isHidden(formElement.options)) {
            formElement.valid.postValue(true)
            return
        }

        if (InputTextConfigs.isValid(formElement.options) != null) formElement.valid.postValue(
            InputTextConfigs.isValid(formElement.options)
        ) else if (InputTextConfigs.isRequired(formElement.options)) formElement.valid.postValue(
            isValid
        ) else {
            formElement.valid.postValue(true)
        }

    }

    /**
     * Dispatches on the name of the changed option. Each branch reads the current option again
     * from formElement.options rather than receiving the new value.
     */
    override fun update(updateOptionKey: String) {

        if (updateOptionKey == "value") {

            val value = InputTextConfigs.getValue(formElement.options)
            if (InputTextConfigs.getKeyboard(formElement.options) == InputMethod.PHONE) {

                val max = InputTextConfigs.getMax(formElement.options)

                // For phone fields, spaces, brackets, plus signs and hyphens are removed. If the
                // result is longer than max, only the last max characters are kept. For example,
                // "+12 (34) 567-89-00" becomes "12345678900", and with max 9 that becomes
                // "345678900".
                val unMask = value.replace(" ", "").replace("(", "").replace(")", "").replace("+", "")
                    .replace("-", "")

                if (max != null && unMask.length > max) {
                    val extractedValue =
                        unMask.substring(unMask.length - max, unMask.length)
                    // A valid result is shown with the leading space. An invalid one leaves a
                    // single space and reports the error message for the rejected characters.
                    if (validator.isValid(extractedValue))
                        setText(" $extractedValue")
                    else {
                        setText(" ")
                        onRowUpdateListener?.onErrorInput(
                            validator.getErrorMessage(
                                context,
                                extractedValue
                            )
                        )
                    }

                } else {
                    if (validator.isValid(unMask)) setText(" $unMask")
                    else {
                        setText(" ")
                        onRowUpdateListener?.onErrorInput(
                            validator.getErrorMessage(
                                context,
                                unMask
                            )
                        )
                    }

                }


            } else {
                // Non-phone values are set as they are. The installed watcher then posts the value
                // and validity.
                setText(value)

            }

            setSelection(text.length)

        } else if (updateOptionKey == InputTextConfigs.label) {
            addiationalInfo.keyLabel = InputTextConfigs.getLabel(formElement.options)
        } else if (updateOptionKey == "placeholder") {
            setHint(InputTextConfigs.getPlaceHolder(formElement.options))
        } else if (updateOptionKey == "hint")
            onRowUpdateListener?.onHintChanged(InputTextConfigs.getHint(formElement.options))
        else if (updateOptionKey == InputTextConfigs.required) {
            // A field that becomes required is checked against its last posted value.
            changeValid(validator.isValid(formElement.value.value as String?))
        } else if (updateOptionKey == InputTextConfigs.hidden) {

            // Both are reset first and restored only when the field is now visible, so switching
            // hidden on and off never adds the confirmation row twice.
            formElement.paymentDetials = hashMapOf<String, Any?>()
            formElement.adantional.clear()

            if (!InputTextConfigs.isHidden(formElement.options)) {
                formElement.paymentDetials = paymentDetails
                if (!InputTextConfigs.isConfirmationHidden(formElement.options)) {
                    formElement.adantional.add(addiationalInfo)
                }
                // Visibility is recomputed against the last posted value, because the text itself
                // does not change here.
                if (!validator.isValid(formElement.value.value as String?)) {
                    changeValid(false)
                } else {
                    changeValid(true)

                }
                hiddenListner.visible(this)
            } else {
                changeValid(true)
                hiddenListner.gone(this)
            }


        } else if (updateOptionKey == "regex" || updateOptionKey == "min" ||
            updateOptionKey == "max" ||
            updateOptionKey == "mask" ||
            updateOptionKey == "error_message"
        ) {

            // The validator, the length filter and the watcher all depend on these options, so all
            // three are rebuilt. For example, adding a mask removes the length filter and replaces
            // the plain watcher with a mask watcher.
            val maxInput = InputTextConfigs.getMax(formElement.options)
            val mask = InputTextConfigs.getMask(formElement.options)
            val invalidError = InputTextConfigs.getErrorMessage(formElement.options)
            validator = ValidatorWithRegex(
                regexPattern = InputTextConfigs.getRegex(formElement.options),
                minLength = InputTextConfigs.getMin(formElement.options),
                maxLength = maxInput,
                errorMessage = invalidError
            )

            if ((mask == null || mask.isEmpty()) && maxInput != null) {
                filters = arrayOf(
                    InputFilter.LengthFilter(maxInput)
                )
            } else {
                // An empty filter array removes any length limit set earlier.
                filters = arrayOf()
            }

            // Both references are checked and removed, since either could have been installed by
            // the constructor or by an earlier update.
            if (textChangedListener != null)
                removeTextChangedListener(textChangedListener)

            if (maskedTextChangedListener != null)
                removeTextChangedListener(maskedTextChangedListener)

            if (mask != null && !mask.isBlank()) {
                maskedTextChangedListener = MaskTextWatcher(
                    mask = mask,
                    text = this,
                    listener = object : MaskTextWatcher.MaskListener {
                        override fun onMaskChanged(
                            maskFilled: Boolean,
                            extractedValue: String,
                            formattedValue: String
                        ) {

                            changeValue(extractedValue, formattedValue)
                            changeValid(validator.isValid(extractedValue))
                            if (validator.shouldShowInvalidMessage(extractedValue)) {
                                onRowUpdateListener?.onErrorInput(validator.getInvalidMessage(context))
                            } else
                                onRowUpdateListener?.onErrorInput(null)

                        }

                    }
                )

                addTextChangedListener(maskedTextChangedListener!!)

            } else {
                textChangedListener = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        changeValue(text.toString(), text.toString())
                        changeValid(validator.isValid(text.toString()))
                        if (validator.shouldShowInvalidMessage(text.toString())) {
                            onRowUpdateListener?.onErrorInput(validator.getInvalidMessage(context))
                        } else
                            onRowUpdateListener?.onErrorInput(null)
                    }

                }

                addTextChangedListener(textChangedListener!!)
            }

        } else if (updateOptionKey == InputTextConfigs.valid) {
            // Validity goes through changeValid, where an explicit valid option wins. The error
            // shown is still computed from the validator and the last posted value.
            changeValid(validator.isValid(formElement.value.value as String?))
            onRowUpdateListener?.onErrorInput(
                validator.getErrorMessage(
                    context,
                    formElement.value.value as String?
                )
            )
        } else if (updateOptionKey == "qr_scanner") {
            // Uses the ic_card_scan vector drawable, not the ic_qr_scan drawable set by the
            // constructor. Its hit test matches the constructor's and calls scanQR.
            if (InputTextConfigs.isQrScanner(formElement.options)) {
                val drawableCompat =
                    VectorDrawableCompat.create(context.resources, R.drawable.ic_card_scan, null)
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableCompat, null)
                // A tap on the trailing scan icon starts the scanner
                this.setOnTouchListener { _, event ->
                    when (event!!.action) {
                        MotionEvent.ACTION_DOWN -> {
                            val tapX = event.x
                            val tapY = event.y
                            val slop = dpToPx(context, 20)
                            val drawableBounds: Rect? = drawableCompat?.bounds
                            var tappedDrawable = false
                            if (drawableBounds != null) {
                                if (this.width - (tapX + slop) <= 0) {
                                    tappedDrawable =
                                        drawableBounds.contains(
                                            (this.width - (tapX + slop) + slop).toInt(),
                                            if (tapY - slop <= 0) tapY.toInt() else (tapY - slop).toInt()
                                        )
                                } else if (this.width - (tapX + slop) >= 0)
                                    tappedDrawable =
                                        drawableBounds.contains(
                                            (this.width - (tapX + slop)).toInt(),
                                            if (tapY - slop <= 0) tapY.toInt() else (tapY - slop).toInt()
                                        )

                                if (tappedDrawable) {
                                    if (onRowUpdateListener != null) {
                                        formElement.callBackListener?.scanQR()
                                        event.action = MotionEvent.ACTION_CANCEL
                                        return@setOnTouchListener false
                                    }
                                }
                            }
                            return@setOnTouchListener super.onTouchEvent(event)
                        }
                        else -> return@setOnTouchListener super.onTouchEvent(event)
                    }
                }

            } else {
                // Turning the option off removes every trailing icon and the touch listener,
                // including a phone field's contacts icon.
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                setOnTouchListener(null)
            }
        } else if (updateOptionKey == "keyboard") {
            when (InputTextConfigs.getKeyboard(formElement.options)) {
                InputMethod.TEXT -> inputType = InputType.TYPE_CLASS_TEXT
                InputMethod.PHONE -> inputType = InputType.TYPE_CLASS_PHONE
                InputMethod.NUMBER -> inputType = InputType.TYPE_CLASS_NUMBER
                InputMethod.EMAIL -> inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or
                            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                else -> {
                }
            }
        }
    }

    /**
     * The normal paste runs first. For phone fields, onTextPaste then rewrites the text from the
     * clipboard. The result of super is returned unchanged.
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        val consumed = super.onTextContextMenuItem(id)
        if (id == android.R.id.paste) {
            onTextPaste()
        }
        return consumed
    }

    fun onTextPaste() {
        if (InputTextConfigs.getKeyboard(formElement.options) == InputMethod.PHONE) {
            val clipboard =
                context
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Only the first clip item is read. A clipboard with no clip or no text leaves the
            // normal paste in place.
            val item = clipboard.primaryClip?.getItemAt(0)
            // Spaces, brackets and plus signs are removed. Hyphens are kept here, unlike in
            // update.
            item?.text?.toString()?.let { string ->
                var modifiedText = string
                    .replace(" ", "")
                    .replace("(", "")
                    .replace(")", "")
                    .replace("+", "")

                // maskLength is null when no mask watcher is installed, and then nothing is
                // trimmed.
                val acceptanbleLength  = maskedTextChangedListener?.maskLength

                // Keep only the trailing digits that fit the mask
                if (acceptanbleLength != null  && modifiedText.length > acceptanbleLength) {

                    // If the mask takes 9 characters and "12345678900" is pasted, the last nine,
                    // "345678900", are kept.
                    modifiedText = modifiedText.substring(modifiedText.length - acceptanbleLength, modifiedText.length)
                }

                // The text is cleared before the spaced value is set, so the watchers run on a
                // change from empty.
                if (validator.isValid(modifiedText)) {
                    setText("")
                    setText(" $modifiedText")
                } else {

                    // An invalid paste of exactly the mask length clears the field to a single
                    // space and reports the error. Any other invalid paste appends the characters
                    // to the last posted value.
                    if (acceptanbleLength != null && acceptanbleLength == modifiedText.length){

                        setText("")
                        setText(" ")
                        onRowUpdateListener?.onErrorInput(validator.getErrorMessage(context, " "))
                    }
                    else
                    setText("${formElement.value.value.toString()}$modifiedText")
                }
            }
        }
    }
}
