/*
 * Builds an editable auto-complete text field from a FormElement's options and keeps the element's
 * value, validity, payment details and confirmation entry in step with the text. The init block
 * reads the options, then sets up the appearance, the keyboard type, an optional tappable end
 * icon, one text watcher (masked or plain) and the suggestion dropdown, and finally registers the
 * view as the element's UpdateListener. After that, update(state) re-reads the single option named
 * by state and reapplies only that part. Each text change goes through updateValue and
 * updateValidState, then out to the row, value-changed and limiter listeners.
 */
package uz.myid.android.sdk

import uz.click.evo.ui.pay.formview.HiddenListener

import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

import java.util.HashMap

import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.dto.pay.InputMethod
import uz.click.evo.data.local.dto.pay.InputTextConfigs
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.remote.response.services.form.UpdateListener

/**
 * formElement is state shared with the rest of the form: this view writes its value, valid,
 * paymentDetials and adantional fields. hiddenListener is told whether the field is shown, both at
 * construction and whenever the hidden option changes.
 */
class FormInputView(
  context: Context,
  val formElement: FormElement,
  val hiddenListener: HiddenListener
) :
  AppCompatAutoCompleteTextView(context), UpdateListener {
  /**
   * Receives the displayed text, mask characters included, and whether the field is about to move
   * focus to the next view.
   */
  var valueChangedListener: ValueChangedListener? = null

  /**
   * Receives the hint and error messages. Both end-icon taps also need it to be non-null before
   * they call the element's callback.
   */
  var onRowUpdateListener: RowUpdateListener? = null
  /**
   * Receives the "count/max" string built in updateCounter.
   */
  var onLimiterUpdateListener: TextCallback? = null


  /**
   * Confirmation entry for this field. keyLabel comes from the label option, and valueLabel is
   * rewritten on every text change. It sits in formElement.adantional only while the field is
   * shown and its confirmation is not hidden.
   */
  val additionalInfo: AdditionalInfo =
    AdditionalInfo(
      context.getString(R.string.confirmation_message),
      "",
      ElementType.INPUT_TEXT,
      formElement.name
    )
  /**
   * Map from the element name to the raw value. This same instance is attached to formElement
   * while the field is shown. A hidden field gets a fresh empty map instead, so this map keeps the
   * value in the meantime.
   */
  val paymentDetails: HashMap<String, Any> = HashMap()

  /**
   * Created in init before any watcher or focus listener can run. It is rebuilt when the regex,
   * min, max, mask or error_message option changes.
   */
  lateinit var validator: InputValidator

  /**
   * At most one of these two watchers is attached at a time. update() removes both before it adds
   * a new one, so a change is never processed twice.
   */
  var maskedTextChangedListener: MaskTextWatcher? = null
  var textChangedListener: TextWatcher? = null

  /**
   * Replaced by a new adapter each time a suggestion is removed.
   */
  lateinit var adapterHints: SuggestionAdapter

  init {
    setAccessibilityDelegate(object : AccessibilityDelegate() {
      override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Uses the element name as the accessibility view id, so the field can be found by that
        // name.
        info.viewIdResourceName = formElement.name
      }
    })
    // Attached before the hidden check. A hidden field swaps it for an empty map further down.
    formElement.paymentDetials = paymentDetails
    formElement.apply {
      if (!InputTextConfigs.isConfirmationHidden(options)) {
        adantional.add(additionalInfo)
      }

      // This captured reference is the one the focus listener reads later. The rest of the code
      // re-reads formElement.options.
      val options = formElement.options
      val placeholder = InputTextConfigs.getPlaceHolder(formElement.options)
      val mask = InputTextConfigs.getMask(formElement.options)
      val min = InputTextConfigs.getMin(formElement.options)
      val max = InputTextConfigs.getMax(formElement.options)
      val required = InputTextConfigs.isRequired(formElement.options)
      val qrScanner = InputTextConfigs.isQrScanner(formElement.options)
      val regex = InputTextConfigs.getRegex(formElement.options)
      val keyboard = InputTextConfigs.getKeyboard(formElement.options)
      val errorMessage = InputTextConfigs.getErrorMessage(formElement.options)
      val minLines = InputTextConfigs.getMinLines(formElement.options)
      val isReadOnly = InputTextConfigs.isReadOnly(formElement.options)
      val suggestions = InputTextConfigs.getSuggestions(formElement.options)


      additionalInfo.keyLabel = InputTextConfigs.getLabel(formElement.options)


      validator = InputValidator(regex, min, max, errorMessage)


      // Initial validity: a field that is not required starts valid, and a required one starts
      // invalid. updateValidState can still override this for hidden fields or an explicit valid
      // option.
      updateValidState(!required)
      // A zero width with a weight lets the field share the width of a horizontal LinearLayout row
      // with its siblings in proportion to their weights.
      val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
      layoutParams.weight = weight
      setLayoutParams(layoutParams)
      setDropDownBackgroundDrawable(
        ContextColors.getDrawable(
          context,
          R.drawable.bg_dropdown
        )
      )
      gravity = Gravity.START or Gravity.CENTER_VERTICAL
      tag = formElement.name
      background = null

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // importantForAutofill only exists from API 26 (O) onward, so older devices skip this
        // call.
        importantForAutofill = IMPORTANT_FOR_AUTOFILL_NO
      }

      typeface =
        FontLoader.getFont(context, FontRes.regular)
      imeOptions = EditorInfo.IME_ACTION_NEXT
      // The length filter applies only without a mask, where the MaskTextWatcher controls length.
      // For example, with max 9 and no mask, a tenth character is rejected.
      if ((mask == null || mask.isEmpty()) && max != null) {
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(max))
      }

      setTextColor(
        ContextColors.getColor(
          context,
          R.color.Brand_Base_A
        )
      )
      setHintTextColor(
        ContextColors.getColor(
          context,
          R.color.Brand_Base_B
        )
      )
      hint = placeholder
      if (isReadOnly) {
        isEnabled = false
        isClickable = false
        isFocusableInTouchMode = false
      }
      if (minLines != null) {
        setMinLines(minLines)
      }
      // For TEXT, a minLines option switches to multi-line input and top alignment. Otherwise the
      // field stays single-class text.
      when (keyboard) {
        InputMethod.TEXT -> {
          if (minLines != null) {
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
            gravity = Gravity.START or Gravity.TOP
          } else {
            setInputType(InputType.TYPE_CLASS_TEXT)
          }
        }

        InputMethod.PHONE -> {
          setInputType(InputType.TYPE_CLASS_PHONE)
          val selectContactIcon =
            ContextColors.getDrawable(context, R.drawable.ic_contact)
          setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null, selectContactIcon, null
          )
          // Detects a press on the end icon with some slack. The code shifts the touch point right
          // and up by clickableSide and mirrors x against the view width, then tests the point
          // against the drawable's bounds. Example with width 300, clickableSide 20 and bounds
          // 0..24: a press at (270, 30) gives newX 10 and y 10, which is inside. A press at x 290
          // gives newX -10, corrected to 10, also inside. A press at x 100 gives newX 180, which
          // is outside.
          setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
              val eventX = motionEvent.x
              val eventY = motionEvent.y


              // A press on the end icon (with some slack around it) opens the contact picker
              val clickableSide = context.toPx(20)
              val bounds = selectContactIcon?.bounds
              if (bounds != null) {
                val x = eventX + clickableSide
                // When y falls to 0 or below, the raw eventY is tested instead. For example,
                // eventY 5 gives y -15, so 5 is used.
                val y = eventY - clickableSide

                val newX = width.toFloat() - x

                if (bounds.contains(
                    (if (newX <= 0.0) newX + clickableSide else newX).toInt(),
                    (if (y <= 0.0) eventY else y).toInt()
                  ) && onRowUpdateListener != null
                ) {
                  formElement.callBackListener?.pickContact()
                  // The listener returns false, so the view's normal onTouchEvent still runs.
                  // Rewriting the action to CANCEL makes that call a cancellation, so the tap
                  // opens the picker without focusing the field or opening the keyboard.
                  motionEvent.action = MotionEvent.ACTION_CANCEL
                  return@setOnTouchListener false
                }
              }
            }
            // Runs the normal text-view touch handling here and returns its result. A consumed
            // event is therefore not handled a second time by dispatch.
            super.onTouchEvent(motionEvent)
          }
        }

        InputMethod.NUMBER -> {
          setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER)
          // Must follow setInputType, because applyDigitsKeyListener acts only when inputType is
          // exactly number|decimal.
          applyDigitsKeyListener()
        }

        InputMethod.EMAIL -> {
          setInputType(
            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
          )
        }
      }
      // This runs after the keyboard setup. A PHONE field with qr_scanner therefore ends up with
      // the QR icon and QR touch listener in place of the contact ones.
      if (qrScanner) {
        val scanQrIcon = ContextColors.getDrawable(context, R.drawable.ic_qr)
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, scanQrIcon, null)
        setOnTouchListener { _, motionEvent ->
          if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            val eventX = motionEvent.x
            val eventY = motionEvent.y


            val clickableSide = context.toPx(20)
            val bounds = scanQrIcon?.bounds
            if (bounds != null) {
              val x = eventX + clickableSide
              val y = eventY - clickableSide

              val newX = width.toFloat() - x

              if (bounds.contains(
                  (if (newX <= 0.0) newX + clickableSide else newX).toInt(),
                  (if (y <= 0.0) eventY else y).toInt()
                ) && onRowUpdateListener != null
              ) {
                formElement.callBackListener?.scanQR()
                motionEvent.action = MotionEvent.ACTION_CANCEL
                return@setOnTouchListener false
              }
            }
          }
          super.onTouchEvent(motionEvent)
        }
      }
      setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        context.toPxF(16f)
      )

      // Mirrors focus onto the parent's pressed state, so the row container can show focus
      // styling.
      onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
        (parent as? ViewGroup)?.isPressed = hasFocus

        if (hasFocus) {
          // The dropdown opens 300 ms after the field gains focus, and only if the field is still
          // on screen by then.
          postDelayed({
            if (isShown) {
              showDropDown()
            }
          }, 300)


          // Setting empty text fires the text watchers, so value, validity, error and counter are
          // refreshed on focus even before any typing. The cursor is then placed at the end on the
          // next frame.
          if (text.isEmpty()) {
            setText("")

            post {
              if (isShown) {
                setSelection(text.length)
              }
            }
          }

          post {
            if (isShown) {
              onRowUpdateListener?.showHint(InputTextConfigs.getHint(options))
            }
          }
        } else {
          // On focus loss, the validator's message, or null, is shown unless the field is hidden.
          // formElement.value.value must hold a String here, or the cast throws.
          if (!InputTextConfigs.isHidden(options)) {
            onRowUpdateListener?.showError(
              validator.validate(context, formElement.value.value as String)
            )
          }
        }
      }

      if (mask != null && !mask.isBlank()) {
        maskedTextChangedListener = MaskTextWatcher(mask, this@FormInputView, object : MaskTextWatcher.MaskListener {
          override fun onMaskChanged(complete: Boolean, value: String, valueWithHint: String) {
            // The mask watcher supplies both the bare value and the value formatted with the mask.
            updateValue(value, valueWithHint)
            val isValid = validator.isValid(value)
            updateValidState(isValid)

            // The error is shown when shouldShowError is true and cleared with null otherwise.
            val shouldFocusNext = validator.shouldShowError(value)
            if (shouldFocusNext) {
              onRowUpdateListener?.showError(validator.getErrorMessage(context))
            } else {
              onRowUpdateListener?.showError(null)
            }

            // Auto-advance: with max 9, a valid 9-character unmasked value moves focus on. A tenth
            // character or an invalid value does not.
            val shouldFocus = if (max != null) {
              value.length == max && isValid
            } else {
              false
            }

            valueChangedListener?.onValueChanged(text.toString(), shouldFocus)

            if (shouldFocus) {
              // Posted so that focus moves only after the current text change has finished.
              post {
                focusNext()
              }
            }
            // With a mask, the counter counts the bare value rather than the displayed text.
            updateCounter(value)
          }
        })
        addTextChangedListener(maskedTextChangedListener)

      } else {
        textChangedListener = object : TextWatcher {
          override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

          }

          override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

          }

          override fun afterTextChanged(s: Editable) {
            // Without a mask, the raw text serves as both the value and the hint-formatted value.
            updateValue(text.toString(), text.toString())
            val isValid = validator.isValid(text.toString())
            updateValidState(isValid)

            val shouldFocusNext = validator.shouldShowError(text.toString())
            if (shouldFocusNext) {
              onRowUpdateListener?.showError(validator.getErrorMessage(context))
            } else {
              onRowUpdateListener?.showError(null)
            }

            val shouldFocus = if (max != null) {
              text.length == max && isValid
            } else {
              false
            }

            valueChangedListener?.onValueChanged(text.toString(), shouldFocus)

            if (shouldFocus) {
              post {
                focusNext()
              }
            }
            // Here the counter counts the field's current text.
            updateCounter()
          }
        }
        addTextChangedListener(textChangedListener)
      }

      // The suggestions are the element's autoCompleteHints, used only in LIST mode. In any other
      // mode the list stays empty and the dropdown has nothing to show.
      val listHintsCheckList: MutableList<String> = java.util.ArrayList()
      if (suggestions == InputTextConfigs.Suggestion.LIST) {
        listHintsCheckList.addAll(autoCompleteHints)
      } else {
        listHintsCheckList.clear()
      }
      val actionListener: SuggestionAdapter.ActionListener = object : SuggestionAdapter.ActionListener {
        override fun onItemSelected(item: String) {
          setText(item)
          setSelection(text.length)
          dismissDropDown()
        }

        // Removing a suggestion tells the callback to delete it, drops it from the local list and
        // rebuilds the adapter around that same list. The current text is then set again, which
        // sends it through the text-change path once more, and the dropdown reopens 300 ms later.
        override fun onItemRemoved(item: String) {
          formElement.callBackListener?.deleteHint(item)
          listHintsCheckList.remove(item)
          dismissDropDown()
          // Inside this object, `this` is the ActionListener itself, so the new adapter keeps the
          // same callbacks.
          adapterHints = SuggestionAdapter(context, listHintsCheckList, this)
          setAdapter(adapterHints)
          adapterHints.notifyDataSetChanged()
          setText(text.toString())
          setSelection(text.length)
          postDelayed({
            this@FormInputView.showDropDown()
          }, 300)
        }
      }
      adapterHints = SuggestionAdapter(context, listHintsCheckList, actionListener)
      setAdapter(adapterHints)

      // Registration comes after the validator and watchers exist, so update() always finds them
      // in place.
      formElement.updateListener = this@FormInputView

      if (!InputTextConfigs.isHidden(formElement.options)) {
        hiddenListener.onShown(this@FormInputView)
      } else {
        // A hidden field drops out of the payment details and the confirmation list. It is forced
        // valid so it cannot block the form.
        formElement.paymentDetials = HashMap()
        adantional.clear()
        updateValidState(true)
        hiddenListener.onHidden(this@FormInputView)
      }


      // The initial value is set after the watchers are attached, so it flows into formElement
      // like typed text. A PHONE field gets a leading space before the value.
      val formatValue = InputTextConfigs.getValue(formElement.options).trim().toString()
      if (formatValue.isNotEmpty()) {
        if (InputTextConfigs.getKeyboard(formElement.options) == InputMethod.PHONE) {
          setText(" $formatValue")
        } else {
          setText(formatValue)
        }
        setSelection(text.length)
      }
    }
  }

  /**
   * Validity is decided in this order: a hidden field is valid; otherwise an explicit valid option
   * wins; otherwise a required field uses isValid; anything else is valid. For example, a required
   * field whose valid option is false stays invalid whatever its text.
   */
  fun updateValidState(isValid: Boolean) {
    formElement.apply {
      when {
        InputTextConfigs.isHidden(formElement.options) -> {
          valid.value = true
        }

        InputTextConfigs.isValid(formElement.options) != null -> {
          valid.value = InputTextConfigs.isValid(formElement.options)!!
        }

        InputTextConfigs.isRequired(formElement.options) -> {
          valid.value = isValid
        }

        else -> {
          valid.value = true
        }
      }
    }
  }

  /**
   * Writes the bare value to the element and to paymentDetails under the element name. While the
   * field is shown, that map is the element's own paymentDetials. The hint-formatted value goes to
   * setForHint and to the confirmation entry.
   */
  fun updateValue(value: String, valueWithHint: String) {
    formElement.apply {
      this.value.value = value
      setForHint(valueWithHint)
      paymentDetails[formElement.name] = value
      additionalInfo.valueLabel = valueWithHint
    }

  }

  override fun onTextContextMenuItem(id: Int): Boolean {
    // This value is read before the superclass inserts the clipboard text, because the insertion
    // makes the watcher overwrite formElement.value.
    val valueBeforePaste = formElement.value.value.toString()
    val consumed = super.onTextContextMenuItem(id)
    when (id) {
      android.R.id.paste -> handlePaste(valueBeforePaste)
    }
    return consumed
  }

  /**
   * Reads the first clipboard item. A ClipboardManager that is missing makes the `!!` throw. The
   * paste itself has already been applied by onTextContextMenuItem, and this method then rewrites
   * the text.
   */
  fun handlePaste(valueBeforePaste: String) {
    val clipboardManager =
      context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    val clip = clipboardManager!!.primaryClip?.getItemAt(0)

    with(InputTextConfigs) {
      clip?.text?.toString()?.let { text ->
        if (getKeyboard(formElement.options) == InputMethod.PHONE) {
          // Strips spaces, parentheses and plus signs, then keeps only the last maskLength
          // characters. For example, "+1 (234) 5678901" becomes "12345678901", and with maskLength
          // 10 that becomes "2345678901".
          var phone =
            text.replace(" ", "").replace("(", "").replace(")", "").replace("+", "")

          val phoneMaskLength = maskedTextChangedListener?.maskLength

          if (phoneMaskLength != null) {
            if (phone.length > phoneMaskLength) {
              phone =
                phone.substring(phone.length - phoneMaskLength, phone.length)
            }
          }

          if (validator.isValid(phone)) {
            // Clearing the field first makes the watcher format the new number starting from empty
            // text.
            setText("")
            setText(phone)
          } else {
            val phoneLength = phone.length
            // An invalid number of exactly the mask's length resets the field to a single space
            // and shows the validator's message for that space.
            if (phoneMaskLength != null && phoneMaskLength == phoneLength) {
              setText("")
              setText(" ")

              onRowUpdateListener?.showError(
                validator.validate(context, " ")
              )

            } else {
              // A shorter invalid number is appended to the value the field held before the paste.
              setText(valueBeforePaste + phone)
            }
          }
        } else {
          // A paste that is not a phone number rewrites the text only when the element's value is
          // empty at this point. A masked field gets a leading space before the pasted text.
          if (formElement.value.value.toString().isEmpty()) {
            val matchViewMask = getMask(formElement.options)
            if (matchViewMask != null && !matchViewMask.isBlank()) {
              setText(" $text")
            } else {
              setText(text)
            }
          }
        }
      }
    }
  }

  /**
   * Limits key input for number fields to '#', the digits, '.', and each mask character except
   * brackets and braces, with no duplicates. For example, mask "[000]-[00]" adds only '-', giving
   * "#0123456789.-".
   */
  fun applyDigitsKeyListener() {
    if (inputType == InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL) {
      val mask = InputTextConfigs.getMask(formElement.options)
      var dex = "#0123456789."
      if (mask != null) {
        for (i in 0..<mask.length) {
          if ((mask[i] != '[') && (mask[i] != ']') && (mask[i] != '{') && (mask[i] != '}')) {
            if (dex.contains(mask[i]) == false) {
              dex += mask[i]
            }
          }
        }
      }
      keyListener = DigitsKeyListener.getInstance(dex)
    }
  }

  /**
   * Sets the activated state on the parent only if the parent is a ViewGroup.
   */
  fun setParentActivated(isActive: Boolean) {
    val parent = parent
    if (parent != null) {
      val container = parent as? ViewGroup

      container?.isActivated = isActive

    }
  }

  /**
   * Counts the given value when one is passed, otherwise the current text. For example, 4
   * characters with max 9 gives "4/9".
   */
  fun updateCounter(value: String? = null) {
    val max = InputTextConfigs.getMax(formElement.options)
    val newText = value ?: text
    val counter = newText.length
    onLimiterUpdateListener?.onUpdate("$counter/$max")
  }

  /**
   * Dispatches on the name of the option that changed. Some branch keys are literal strings and
   * others come from InputTextConfigs getters, and the first matching branch wins.
   */
  override fun update(state: String) {
    when (state) {
      "value" -> {
        val value = InputTextConfigs.getValue(formElement.options)
        if (InputTextConfigs.getKeyboard(formElement.options) == InputMethod.PHONE) {
          val max = InputTextConfigs.getMax(formElement.options)
          // Removes spaces, parentheses, plus signs and hyphens. If the result is longer than max,
          // only the last max characters are kept. For example, with max 9, "+12 345-678-901"
          // becomes "12345678901", and that is cut to "345678901".
          val phone =
            value.replace(" ", "").replace("(", "").replace(")", "")
              .replace("+", "").replace("-", "")
          if (max != null && phone.length > max) {
            val replaced = phone.substring(phone.length - max, phone.length)
            if (validator.isValid(replaced)) {
              setText(" $replaced")
            } else {
              // An invalid number leaves just a single space in the field and shows the
              // validator's message for the number that was rejected.
              setText(" ")

              onRowUpdateListener?.showError(
                validator.validate(context, replaced)
              )
            }
          } else {
            if (validator.isValid(phone)) {
              setText(" $phone")
            } else {
              setText(" ")

              onRowUpdateListener?.showError(validator.validate(context, phone))
            }
          }
        } else {
          setText(value)
        }
        setSelection(text.length)
      }

      InputTextConfigs.getLabel() -> {
        additionalInfo.keyLabel =
          InputTextConfigs.getLabel(formElement.options)
      }

      "placeholder" -> {
        hint = InputTextConfigs.getPlaceHolder(formElement.options)
      }

      "hint" -> {
        onRowUpdateListener?.showHint(InputTextConfigs.getHint(formElement.options))
      }

      InputTextConfigs.getRequired() -> {
        // Recomputes validity from the current value, which must be a String.
        updateValidState(validator.isValid(formElement.value.value as String))
      }

      InputTextConfigs.getHidden() -> {
        // First detaches the field from the payment details and confirmation list, then reattaches
        // it only if it is now shown. Validity is recomputed from the current value.
        formElement.paymentDetials = HashMap()
        formElement.adantional.clear()

        if (!InputTextConfigs.isHidden(formElement.options)) {
          formElement.paymentDetials = paymentDetails
          if (!InputTextConfigs.isConfirmationHidden(formElement.options)) {
            formElement.adantional.add(additionalInfo)
          }
          if (!validator.isValid(formElement.value.value as String)) {
            updateValidState(false)
          } else {
            updateValidState(true)
          }
          hiddenListener.onShown(this)
        } else {
          updateValidState(true)
          hiddenListener.onHidden(this)
        }
      }

      "regex", "min", "max", "mask", "error_message" -> {
        // Rebuilds the validator, the length filter and the watcher from the current options. The
        // new watcher's closures capture this new max.
        val max = InputTextConfigs.getMax(formElement.options)
        val mask = InputTextConfigs.getMask(formElement.options)
        val errorMessage = InputTextConfigs.getErrorMessage(formElement.options)

        applyDigitsKeyListener()
        validator = InputValidator(
          InputTextConfigs.getRegex(formElement.options),
          InputTextConfigs.getMin(formElement.options),
          max,
          errorMessage
        )


        // Unlike init, this also clears the filters when a mask is present or there is no max.
        if ((mask == null || mask.isEmpty()) && max != null) {
          filters = arrayOf<InputFilter>(InputFilter.LengthFilter(max))
        } else {
          filters = arrayOf<InputFilter>()
        }

        // Both old watchers are removed before the new one is added, so only one processes each
        // change.
        if (textChangedListener != null) {
          removeTextChangedListener(textChangedListener)
        }
        if (maskedTextChangedListener != null) {
          removeTextChangedListener(maskedTextChangedListener)
        }

        if (mask != null && !mask.isBlank()) {

          maskedTextChangedListener = MaskTextWatcher(mask, this, object : MaskTextWatcher.MaskListener {
            override fun onMaskChanged(complete: Boolean, value: String, valueWithHint: String) {
              updateValue(value, valueWithHint)
              val isValid = validator.isValid(value)
              updateValidState(isValid)

              val shouldFocusNext = validator.shouldShowError(value)
              if (shouldFocusNext) {
                onRowUpdateListener?.showError(validator.getErrorMessage(context))
              } else {
                onRowUpdateListener?.showError(null)
              }

              val shouldFocus = if (max != null) {
                value.length == max && isValid
              } else {
                false
              }

              valueChangedListener?.onValueChanged(text.toString(), shouldFocus)

              if (shouldFocus) {
                post {
                  focusNext()
                }
              }
              updateCounter(value)
            }

          })
          addTextChangedListener(maskedTextChangedListener)
        } else {

          textChangedListener = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
              updateValue(text.toString(), text.toString())
              val isValid = validator.isValid(text.toString())
              updateValidState(isValid)

              val shouldFocusNext = validator.shouldShowError(text.toString())
              if (shouldFocusNext) {
                onRowUpdateListener?.showError(validator.getErrorMessage(context))
              } else {
                onRowUpdateListener?.showError(null)
              }

              val shouldFocus = if (max != null) {
                text.length == max && isValid
              } else {
                false
              }

              valueChangedListener?.onValueChanged(text.toString(), shouldFocus)

              if (shouldFocus) {
                post {
                  focusNext()
                }
              }
              updateCounter()
            }

          }
          addTextChangedListener(textChangedListener)
        }
        // A mask change sets the stored value again so the new mask formats it. A non-empty value
        // gets a leading space.
        if (state == "mask") {
          val newText = formElement.value.value?.toString() ?: ""

          if (newText.isEmpty()) {
            setText(newText)
          } else {
            setText(" $newText")
          }
          setSelection(text.length)
        }
      }

      InputTextConfigs.getValid() -> {
        // Recomputes validity and shows the validator's message for the current value.
        updateValidState(validator.isValid(formElement.value.value as String))

        onRowUpdateListener?.showError(
          validator.validate(context, formElement.value.value as String)
        )
      }

      "qr_scanner" -> {
        if (InputTextConfigs.isQrScanner(formElement.options)) {
          // This uses the ic_qr_scanner drawable, while init uses ic_qr.
          val scanQrIcon =
            ContextColors.getDrawable(context, R.drawable.ic_qr_scanner)
          setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            scanQrIcon,
            null
          )

          setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
              val eventX = motionEvent.x
              val eventY = motionEvent.y


              val clickableSide = context.toPx(20)
              val bounds = scanQrIcon?.bounds
              if (bounds != null) {
                val x = eventX + clickableSide
                val y = eventY - clickableSide

                val newX = width.toFloat() - x

                if (bounds.contains(
                    (if (newX <= 0.0) newX + clickableSide else newX).toInt(),
                    (if (y <= 0.0) eventY else y).toInt()
                  ) && onRowUpdateListener != null
                ) {
                  formElement.callBackListener?.scanQR()
                  motionEvent.action = MotionEvent.ACTION_CANCEL
                  return@setOnTouchListener false
                }
              }
            }
            super.onTouchEvent(motionEvent)
          }
        } else {
          setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
          // Turning the scanner off removes the end icon and the whole touch listener, including a
          // PHONE field's contact-picker listener.
          setOnTouchListener(null)
        }
      }

      "keyboard", "minLines" -> {
        val minLines = InputTextConfigs.getMinLines(formElement.options)
        if (minLines != null) {
          setMinLines(minLines)
        }
        when (InputTextConfigs.getKeyboard(formElement.options)) {
          InputMethod.TEXT -> {
            if (minLines != null) {
              setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
              gravity = Gravity.START or Gravity.TOP
            } else {
              setInputType(InputType.TYPE_CLASS_TEXT)
            }
          }

          // Unlike init, this only changes the input type. It adds no contact icon or touch
          // listener.
          InputMethod.PHONE -> {
            setInputType(InputType.TYPE_CLASS_PHONE)
          }

          InputMethod.NUMBER -> {
            setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER)
            applyDigitsKeyListener()
          }

          InputMethod.EMAIL -> {
            setInputType(
              InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
            )
          }
        }
      }

      "readonly" -> {
        // All three flags change together, so a read-only field can neither be typed into nor take
        // focus by touch.
        if (InputTextConfigs.isReadOnly(formElement.options)) {
          isEnabled = false
          isClickable = false
          isFocusableInTouchMode = false
        } else {
          isEnabled = true
          isClickable = true
          isFocusableInTouchMode = true
        }
      }
    }
  }

  /**
   * Moves focus to the next view below, if one exists, and does nothing while the field is not
   * shown.
   */
  private fun focusNext() {
    if (!isShown) {
      return
    }
    focusSearch(FOCUS_DOWN)?.requestFocus()
  }
}
