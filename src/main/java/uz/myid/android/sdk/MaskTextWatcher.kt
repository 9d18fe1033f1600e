/*
 * Reformats an EditText's text against a pattern mask as the user types, optionally picking among
 * alternative masks. onTextChanged parses the changed text with the best mask and stores the
 * formatted text and caret; afterTextChanged then writes them back into the editable. applyText
 * and onFocusChange run the same parse path outside typing. After each parse in onTextChanged and
 * onFocusChange, the listener learns whether the mask is complete, plus the extracted and
 * formatted values.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.Result

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import java.lang.ref.WeakReference

open class MaskTextWatcher(
    private var mask: String,
    private var masks: List<String> = listOf(),
    private var characters: List<String> = listOf(),
    private var strategy: MaskMode = MaskMode.WHOLE_STRING,
    private var autoFill: Boolean = true,
    text: EditText,
    private var externalWatcher: TextWatcher? = null,
    private var listener: MaskListener? = null,
    private var useAlternativeEngine: Boolean = false
) : TextWatcher, View.OnFocusChangeListener {

    /**
     * Held weakly so the watcher does not itself keep the view alive.
     */
    private val editTextRef: WeakReference<EditText> = WeakReference(text)
    /**
     * Written by onTextChanged and read by afterTextChanged, so the two callbacks must run in that
     * order for one edit.
     */
    private var currentText: String = ""
    private var cursorPosition: Int = 0
    val maskLength: Int
        get() {
            // Rebuilds the primary mask from mask and characters on every read and counts its
            // character slots.
            return getCurrentMask().countCharSlots()
        }

    constructor(mask: String, text: EditText, listener: MaskListener?) :
        this(mask, text, null, listener)

    constructor(mask: String, text: EditText, externalWatcher: TextWatcher?, listener: MaskListener?) :
        this(mask, true, text, externalWatcher, listener)

    constructor(
        mask: String,
        autoFill: Boolean,
        text: EditText,
        externalWatcher: TextWatcher?,
        listener: MaskListener?
    ) : this(mask, listOf(), listOf(), MaskMode.WHOLE_STRING, autoFill, text, externalWatcher, listener)

    override fun afterTextChanged(editable: Editable?) {
        // Detaching before the replace keeps the replace from re-entering this watcher;
        // re-attaching afterwards restores normal handling.
        editTextRef.get()?.removeTextChangedListener(this)
        editable?.replace(0, editable.length, currentText)
        editTextRef.get()?.let { setCursor(it, cursorPosition) }
        editTextRef.get()?.addTextChangedListener(this)
        externalWatcher?.afterTextChanged(editable)
    }

    override fun beforeTextChanged(
        p0: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        externalWatcher?.beforeTextChanged(p0, start, count, after)
    }

    override fun onTextChanged(
        p0: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
        // Here count is the number of removed characters and after the number inserted. Backspace
        // at index 5 gives count 1, after 0: deletion, caret 5, backward. Typing one character at
        // 5 gives count 0, after 1: caret 6, forward. Replacing a selection with one character is
        // not a deletion.
        val isDeletion = count > 0 && after == 0
        val newCursorPos = if (isDeletion) start else start + after
        val direction = if (isDeletion) FormattedText.Direction.BACKWARD else FormattedText.Direction.FORWARD
        val formattedText = FormattedText(p0.toString(), newCursorPos, direction)
        // Autofill is passed through only for insertions; deletions always parse with it off.
        val bestMask = findBestMask(formattedText, if (isDeletion) false else autoFill)
        val result = bestMask.parse(formattedText, if (isDeletion) false else autoFill)
        currentText = result.formattedText.text
        cursorPosition = result.formattedText.caretPosition
        listener?.onMaskChanged(result.complete, result.extractedValue, currentText)
    }

    private fun computeAffinity(mask: PatternMask, formattedText: FormattedText, autoFill: Boolean): Int {
        return strategy.computeAffinity(mask, formattedText, autoFill)
    }

    private fun getCurrentMask(): PatternMask {
        return buildMask(mask, characters)
    }

    /**
     * useAlternativeEngine picks which getOrCreate builds the mask; both receive the same mask
     * string and custom characters.
     */
    private fun buildMask(maskString: String, customCharacters: List<CharSequence>): PatternMask {
        return if (useAlternativeEngine) {
            AlternativePatternMask.getOrCreate(maskString, customCharacters)
        } else {
            PatternMask.getOrCreate(maskString, customCharacters)
        }
    }

    class MaskAffinityComparator : Comparator<MaskAffinity> {
        override fun compare(left: MaskAffinity, right: MaskAffinity): Int {
            // Arguments are swapped so higher affinity sorts first.
            return compareValues(right.affinity, left.affinity)
        }
    }

    // Ranks the alternative masks by affinity and inserts the primary mask ahead of any it ties with.
    private fun findBestMask(formattedText: FormattedText, autoFill: Boolean): PatternMask {
        // With no alternatives the primary mask is returned without computing any affinity.
        if (masks.isEmpty()) return getCurrentMask()
        val defaultAffinity = computeAffinity(getCurrentMask(), formattedText, autoFill)
        val affinityList = mutableListOf<MaskAffinity>()
        for (maskCandidate in masks) {
            val patternMask = buildMask(maskCandidate, characters)
            val affinity = computeAffinity(patternMask, formattedText, autoFill)
            val maskAffinity = MaskAffinity(patternMask, affinity)
            affinityList.add(maskAffinity)
        }
        if (affinityList.size > 1) {
            affinityList.sortWith(MaskAffinityComparator())
        }
        // Example: alternatives sorted to affinities 5, 3, 1 and primary 3 give index 1, so the
        // list becomes 5, primary, 3, 1 and the affinity-5 mask wins; primary 7 gives index 0 and
        // wins; primary 0 gives -1 and is appended last.
        val idx = affinityList.indexOfFirst { defaultAffinity >= it.affinity }
        if (idx >= 0)
            affinityList.add(idx, MaskAffinity(getCurrentMask(), defaultAffinity))
        else
            affinityList.add(MaskAffinity(getCurrentMask(), defaultAffinity))
        return affinityList.first().mask
    }

    private fun setCursor(editText: EditText, cursorPosition: Int) {
        // Clamping to the text length keeps setSelection from throwing when the parsed caret lies
        // outside the current text.
        editText.setSelection(
            cursorPosition.coerceIn(0, editText.text?.length ?: 0)
        )
    }

    /**
     * Treats s as if typed in full, caret at its end and moving forward; it neither stores
     * currentText nor notifies the listener.
     */
    open fun applyText(s: String, editText: EditText): PatternMask.Result2 {
        val formattedText = FormattedText(s, s.length, FormattedText.Direction.FORWARD)
        val bestMask = findBestMask(formattedText, autoFill)
        val result = bestMask.parse(formattedText, autoFill)
        editText.setText(result.formattedText.text)
        setCursor(editText, result.formattedText.caretPosition)
        return result
    }

    override fun onFocusChange(p0: View?, hasFocus: Boolean) {
        // Runs only when autofill is on and the field gains focus, so losing focus leaves the text
        // untouched.
        if (autoFill && hasFocus) {
            val newText = if (editTextRef.get()?.text!!.isEmpty()) ""
            else editTextRef.get()?.text.toString()
            val formattedText = FormattedText(newText, newText.length, FormattedText.Direction.FORWARD)
            val bestMask = findBestMask(formattedText, autoFill)
            val result = bestMask.parse(formattedText, autoFill)
            // Stored before setText so the stored text and caret already match the text being set.
            this.currentText = result.formattedText.text
            this.cursorPosition = result.formattedText.caretPosition
            editTextRef.get()?.setText(this.currentText)
            editTextRef.get()?.let { setCursor(it, result.formattedText.caretPosition) }
            listener?.onMaskChanged(result.complete, result.extractedValue, currentText)
        }
    }

    data class MaskAffinity(val mask: PatternMask, val affinity: Int)

    companion object

    fun interface MaskListener {
        fun onMaskChanged(isCompleted: Boolean, extractedValue: String, formattedValue: String)
    }
}
