/*
 * Builds one form row from a FormElement: an amount input inside a padded horizontal container,
 * with a list of up to four autocomplete hints below it. Typing into the input re-ranks the hints.
 * Tapping a hint writes it back into the input. Hidden and shown events from the input are
 * re-reported as coming from this whole view. Setters and update calls are passed straight through
 * to the inner AmountInputView.
 */
package uz.myid.android.sdk

import uz.click.evo.ui.pay.formview.HiddenListener

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.t
import com.google.android.flexbox.FlexboxLayoutManager
import java.util.UUID
import uz.click.evo.data.local.dto.pay.CommisionsListener
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.remote.response.services.form.UpdateListener

@SuppressLint("ViewConstructor")
class FormElementView(context: Context, val formElement: FormElement, val hiddenListener: HiddenListener) :
    LinearLayout(context), UpdateListener {

    /**
     * Wraps the caller's listener so that the parent always receives this FormElementView, never
     * the inner input. That way the parent hides or shows the whole row, including the hint list.
     */
    private val amountListener = object : HiddenListener {
        override fun onHidden(view: View) {
            hiddenListener.onHidden(this@FormElementView)
        }
        override fun onShown(view: View) {
            hiddenListener.onShown(this@FormElementView)
        }
    }
    val inputAmountView = AmountInputView(context, formElement, amountListener)
    val suggestionsAdapter = ItemAdapter4(formElement.autoCompleteHints, context, true)
    /**
     * Each hint gets a fresh random id and starts unselected. These items are the base list that
     * every re-ranking copies from.
     */
    val hints: List<CashbackItem> = formElement.autoCompleteHints.map { CashbackItem(UUID.randomUUID().toString(), false, it) }

    companion object {}

    init {
        // A width of 0 combined with the weight below makes this row share a horizontal parent's
        // width in proportion to formElement.weight.
        val params = LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.weight = formElement.weight
        layoutParams = params

        orientation = VERTICAL

        val layoutManager = FlexboxLayoutManager(this.context)
        layoutManager.s0(0)
        layoutManager.r0(0)
        layoutManager.t0(1)

        val recyclerView = RecyclerView(context)
        suggestionsAdapter.setListener(object : ItemAdapter4.OnItemClickListener {
            override fun onItemClick(item: CashbackItem) {
                inputAmountView.setText(item.text)
                // The cursor is moved in a posted task so it runs after setText has taken effect.
                // The end index then matches the new text length.
                inputAmountView.post {
                    inputAmountView.setSelection(inputAmountView.text.length)
                }
            }

        })
        // Before any typing, the first four hints are shown in their original order.
        suggestionsAdapter.submitList(hints.take(4))
        recyclerView.setPadding(0, context.dpToPx(8), 0, 0)
        recyclerView.clipToPadding = false
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = suggestionsAdapter
        // The hint list cannot take focus, so tapping it leaves focus and the keyboard on the
        // amount input.
        recyclerView.isFocusable = false
        recyclerView.isFocusableInTouchMode = false
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator is t) {
            itemAnimator.R(false)
        }

        inputAmountView.minimumHeight = context.dpToPx(50)
        val inputTextContainerViewGroup = getInputTextContainerViewGroup()
        inputTextContainerViewGroup.background =
            DrawableLoader.getDrawable(context, R.drawable.item_form_element_background)
        inputTextContainerViewGroup.addView(inputAmountView)
        addView(inputTextContainerViewGroup)
        addView(recyclerView)

        inputAmountView.setValueChangedListener(object : ValueChangeListener2 {
            override fun onValueChanged(text: String, active: Boolean) {

                // Selected hints first, then hints containing the entered text
                val suggestions = hints
                    .map {
                        // Fresh copies are made on every change, so the isSelected flag set below
                        // never mutates the items stored in hints.
                        CashbackItem(it.id, it.isSelected, it.text)
                    }
                    .map {
                        it.isSelected = it.text == text
                        it
                    }
                    .sortedByDescending {
                        it.isSelected
                    }
                    .sortedByDescending {
                        it.text.contains(text)
                    }
                    .take(4)
                suggestionsAdapter.submitList(suggestions)
            }
        })
    }

    /**
     * A full-size horizontal LinearLayout with 10dp side padding and no vertical padding. In init
     * it receives the form background and holds the amount input.
     */
    private fun getInputTextContainerViewGroup(): LinearLayout {
        val focusedField = LinearLayout(context)
        focusedField.layoutParams = LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        focusedField.orientation = HORIZONTAL
        focusedField.setPadding(
            context.dpToPx(10),
            context.dpToPx(0),
            context.dpToPx(10),
            context.dpToPx(0)
        )
        return focusedField
    }

    fun setEditable(isEditable: Boolean) {
        inputAmountView.setParentActivated(isEditable)
    }

    fun clearInput() {
        inputAmountView.notifyCommissionListener()
    }

    fun setCommissionListener(listener: CommisionsListener) {
        inputAmountView.setCommissionListener(listener)
    }

    fun setRowListener(rowUpdateListener: RowUpdateListener) {
        inputAmountView.setOnRowUpdateListener(rowUpdateListener)
    }

    override fun update(value: String) {
        inputAmountView.update(value)
    }
}
