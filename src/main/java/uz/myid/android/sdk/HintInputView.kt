/*
 * Builds a form field with a text input and, beneath it, up to four tappable suggestion chips
 * taken from the form element's autocomplete hints. The init block puts the input in a padded,
 * backgrounded container and puts the chips in a RecyclerView with a flexbox layout. Each value
 * change re-ranks the chips so that matching hints come first. Tapping a chip writes its value
 * into the input. The public methods pass straight through to the inner FormInputView.
 */
package uz.myid.android.sdk

import uz.click.evo.ui.pay.formview.HiddenListener

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import java.util.Locale
import java.util.UUID
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.remote.response.services.form.UpdateListener

class HintInputView(
    context: Context,
    val formElement: FormElement,
    val hiddenListener: HiddenListener
) : LinearLayout(context), UpdateListener {

    val inputTextView: FormInputView
    val suggestionsAdapter: ItemAdapter4
    val hints: List<CashbackItem>

    companion object {
        private const val INNER_PADDING = 8
    }

    init {
        // A width of 0 with a weight lets a parent LinearLayout share out width in proportion to
        // formElement.weight.
        val parentLayoutParams = LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        parentLayoutParams.weight = formElement.weight
        layoutParams = parentLayoutParams
        orientation = VERTICAL
        inputTextView = FormInputView(
            context, formElement, object : HiddenListener {
                // Reports this whole view, not the inner input, so listeners hide or show the
                // field together with its chips.
                override fun onHidden(view: View?) {
                    hiddenListener.onHidden(this@HintInputView)
                }

                override fun onShown(view: View?) {
                    hiddenListener.onShown(this@HintInputView)
                }

            }
        )
        // Each hint gets a random id and starts inactive; onInputChanged keeps these ids when it
        // re-ranks.
        hints = formElement.autoCompleteHints.map {
            CashbackItem(
                id = UUID.randomUUID().toString(),
                active = false,
                value = it
            ) }
        suggestionsAdapter = ItemAdapter4(formElement.autoCompleteHints, context, false)

        // flexbox layout options
        val manager = FlexboxLayoutManager(context)
        manager.s0(0)
        manager.r0(0)
        manager.u0(3)
        manager.t0(1)

        val recyclerView = RecyclerView(context)
        suggestionsAdapter.listener = object : ItemAdapter4.OnItemClickListener {
            override fun onItemClick(item: CashbackItem) {
                // Posting the cursor move lets it run after this setText has been handled, so the
                // selection uses the new text length.
                inputTextView.setText(item.value)
                inputTextView.post { moveCursorToEnd(inputTextView) }
            }

        }
        // The first four hints in their original order, the same list an empty query gives,
        // because every string contains "".
        suggestionsAdapter.submitList(hints.take(4))
        // Top padding separates the chips from the input, and clipToPadding false lets the chips
        // draw into that padding.
        recyclerView.setPadding(0, context.spToPx(INNER_PADDING), 0, 0)
        recyclerView.clipToPadding = false
        recyclerView.layoutManager = manager
        recyclerView.adapter = suggestionsAdapter
        // The chip list cannot take focus, which leaves focus with the text input.
        recyclerView.isFocusable = false
        recyclerView.isFocusableInTouchMode = false

        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator is androidx.recyclerview.widget.t) {
            itemAnimator.R(false)
        }

        val minHeightPx = context.spToPx(50)

        inputTextView.minimumHeight = minHeightPx

        // The getter builds a new container on each access, so it is read only once here.
        val inputContainer = inputTextContainerViewGroup
        val containerDrawable = context.drawable(R.drawable.bg_input_container)
        inputContainer.background = containerDrawable
        inputContainer.addView(inputTextView)

        addView(inputContainer)
        addView(recyclerView)

        inputTextView.setValueChangedListener { value, fromUser ->
            onInputChanged(value, fromUser)
        }
    }

    private val inputTextContainerViewGroup: LinearLayout
        get() {
            val inputTextContainerViewGroup = LinearLayout(context)
            inputTextContainerViewGroup.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            inputTextContainerViewGroup.orientation = LinearLayout.HORIZONTAL
            inputTextContainerViewGroup.setPadding(
                context.spToPx(10),
                0,
                context.spToPx(10),
                0
            )
            return inputTextContainerViewGroup
        }

    /**
     * Example: for hints apple, banana, cherry, grape, mango and s = "an", the chips become
     * banana, mango, apple, cherry.
     */
    private fun onInputChanged(s: String, fromUser: Boolean) {
        // Works on copies, so setting active leaves the stored hints inactive.
        hints.map {
            CashbackItem(
                id = it.id,
                active = it.active,
                value = it.value
            )
        }.onEach {
            it.active = it.value.contains(
                s,
                true
            )
        }.sortedByDescending {
            it.active
        }.sortedByDescending {
            it.value.lowercase(Locale.getDefault()).contains(s.lowercase(Locale.getDefault()))
        }.let {
            suggestionsAdapter.submitList(it.take(4))
        }
    }

    private fun moveCursorToEnd(inputTextView: FormInputView) {
        // Puts the cursor after the last character.
        inputTextView.setSelection(inputTextView.text.length)
    }

    fun setTextInputEnabled(enabled: Boolean) = inputTextView.setParentActivated(enabled)


    fun clearInput() = inputTextView.clearInput()


    fun setLimiterUpdateListener(listener: TextCallback) =
        inputTextView.setOnLimiterUpdateListener(listener)

    fun setRowListener(listener: RowUpdateListener) = inputTextView.setOnRowUpdateListener(listener)


    /**
     * Text pushed in through UpdateListener goes straight to the inner input.
     */
    override fun update(s: String) = inputTextView.update(s)
}
