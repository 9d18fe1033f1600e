/*
 * Wraps an AppCompatSpinner in a FrameLayout, with a drop-down arrow image laid over its end, and
 * feeds it through the inner SpinnerAdapter. Callers pass plain strings to setSpinnerData. It may
 * put a placeholder entry in front, picks the starting index from the default value, and pushes
 * the list and flags into the adapter through updateAdapter. It also installs a selection listener
 * that maps adapter positions back to positions in the caller's list. The adapter reads the
 * required flag, the placeholder text and the last selected position when it colours and enables
 * drop-down rows.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import uz.myid.android.sdk.AppColors
import uz.myid.android.sdk.ColorResIds
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.DrawableIds
import uz.myid.android.sdk.FontLoader
import uz.myid.android.sdk.FontRes
import uz.myid.android.sdk.SpinnerDropdownItemBinding
import androidx.appcompat.widget.AppCompatSpinner
import uz.myid.android.sdk.StringIds
import com.app.basemodule.extensions.dpToPx
import uz.myid.android.sdk.dpToPxFloat
import uz.myid.android.sdk.hideAndReturn
import com.app.basemodule.extensions.show

open class EvoSpinner : FrameLayout {

    /**
     * Receives selections already mapped to the caller's list: onPlaceholderChosen for the
     * placeholder row put in front, and onItemChosen with an index into the items given to
     * setSpinnerData.
     */
    interface ItemSelectedListener {
        fun onItemChosen(position: Int)
        fun onPlaceholderChosen()
    }

    companion object

    val adapter: SpinnerAdapter

    /**
     * The second argument is Spinner.MODE_DROPDOWN, so choices open in a popup anchored to the
     * view; updateDropDownWidth sets the popup's width.
     */
    private val spinner = AppCompatSpinner(context, 1)

    /**
     * Theme colour resolved once in init and used for the text of the currently selected drop-down
     * row.
     */
    private val selectedColor: Int

    val textColor: Int by lazy {
        ContextColors.getColor(context, AppColors.spinnerText)
    }

    var itemSelectedListener: ItemSelectedListener? = null

    val imageView: AppCompatImageView

    var inflater: LayoutInflater = LayoutInflater.from(context)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        imageView = AppCompatImageView(context)
        // Each child is added before its layout params are touched, because addView gives it
        // default FrameLayout.LayoutParams; that is what lets the params below be edited in place
        // and the cast succeed. The image is added second, so it draws on top of the spinner.
        addView(spinner)
        addView(imageView)
        adapter = SpinnerAdapter(context)
        setupAdapter()

        val layoutParams = spinner.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        imageView.setImageResource(DrawableIds.dropdownArrow)
        val imageLayoutParams = imageView.layoutParams as LayoutParams
        imageLayoutParams.width = imageView.context.dpToPx(28)
        imageLayoutParams.height = imageView.context.dpToPx(28)
        imageLayoutParams.marginEnd = imageView.context.dpToPx(12)
        imageLayoutParams.gravity = Gravity.END or Gravity.CENTER

        val typedValue = TypedValue()
        context.theme.resolveAttribute(ColorResIds.colorBackground, typedValue, true)
        selectedColor = typedValue.data
    }

    private fun setupAdapter() {
        spinner.adapter = adapter
        spinner.setBackgroundColor(Color.TRANSPARENT)
        spinner.setPopupBackgroundResource(DrawableIds.spinnerPopupBackground)
        // Posted so it runs after the first layout pass; before that, this view's width is still
        // 0.
        spinner.post {
            updateDropDownWidth()
        }
    }

    inner class SpinnerAdapter(
        context: Context,
        private var items: List<String?> = ArrayList(),
        private var required: Boolean = true,
        private var hasDefault: Boolean = true,
        private var placeHolder: String? = context.getString(StringIds.defaultPlaceholder)
    ) : ArrayAdapter<String?>(context, 0, items) {

        /**
         * Raw adapter position of the last selection, counting the placeholder row; it is set from
         * the listener in setSpinnerData.
         */
        private var selectedPosition = 0

        fun setHasDefault(hasDefault: Boolean) {
            this.hasDefault = hasDefault
        }

        fun setPlaceHolder(placeHolder: String?) {
            this.placeHolder = placeHolder
        }

        fun setRequired(required: Boolean) {
            this.required = required
        }

        fun setSelectedPosition(position: Int) {
            this.selectedPosition = position
        }

        /**
         * When required is set, any row whose text equals the placeholder is disabled and cannot
         * be picked; otherwise every row is enabled.
         */
        override fun isEnabled(position: Int): Boolean {
            return !required || items[position] != placeHolder
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A new row is inflated on every call and convertView is ignored, so no reused row
            // carries an old padding or colour.
            val itemBinding = SpinnerDropdownItemBinding.inflate(inflater, parent, false)
            itemBinding.text1.text = items[position]

            // The first row gets 16dp top padding, the last row 16dp bottom padding, and inner
            // rows 8dp. A one-row list matches position 0 first and gets the first-row padding.
            when (position) {
                0 -> itemBinding.root.setPadding(
                    context.dpToPx(16),
                    context.dpToPx(16),
                    context.dpToPx(16),
                    context.dpToPx(8)
                )

                items.size - 1 -> itemBinding.root.setPadding(
                    context.dpToPx(16),
                    context.dpToPx(8),
                    context.dpToPx(16),
                    context.dpToPx(16)
                )

                else -> itemBinding.root.setPadding(
                    context.dpToPx(16),
                    context.dpToPx(8),
                    context.dpToPx(16),
                    context.dpToPx(8)
                )
            }

            when {
                // Placeholder colouring is checked before selection, so a required placeholder
                // never shows the selected colour, even when selectedPosition points at it.
                required && items[position] == placeHolder -> {
                    itemBinding.text1.setTextColor(
                        FontLoader.getColor(
                            context.resources,
                            AppColors.placeholderText,
                            null
                        )
                    )
                }

                position == selectedPosition -> {
                    itemBinding.text1.setTextColor(selectedColor)
                }

                else -> itemBinding.text1.setTextColor(textColor)
            }

            // Turns off scroll bars and overscroll on the popup's list; this is applied again for
            // each row created.
            parent.isVerticalScrollBarEnabled = false
            parent.isHorizontalScrollBarEnabled = false
            parent.isScrollbarFadingEnabled = false
            parent.overScrollMode = View.OVER_SCROLL_NEVER

            return itemBinding.root
        }

        private var refreshing = false
        /**
         * Builds the closed-state view. It reuses convertView as a TextView when one is given; a
         * new one is styled once with the text colour, the font and a 15dp size converted to
         * pixels.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            refreshing = false

            val view = convertView ?: TextView(context).apply {
                setTextColor(textColor)
                typeface = FontLoader.getFont(context, FontRes.spinnerFont)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, context.dpToPxFloat(15F))
            }

            (view as TextView).apply {
                text = items[position]
                setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                // End padding is 32dp instead of 16dp, leaving room on the side where the arrow
                // image sits over the spinner.
                setPadding(
                    context.dpToPx(16),
                    context.dpToPx(16),
                    context.dpToPx(32),
                    context.dpToPx(16)
                )
            }

            return view
        }
    }

    /**
     * Only a non-null defaultValue together with isRequired shows the list as given; in every
     * other case the placeholder is inserted at position 0. Both parameter defaults resolve to the
     * same string.
     */
    fun setSpinnerData(
        items: List<String?>,
        isRequired: Boolean = true,
        defaultValue: String? = context.getString(StringIds.defaultPlaceholder),
        placeHolder: String? = context.getString(StringIds.defaultPlaceholder)
    ) {
        val hasDefault = defaultValue != null
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Example: items [A, B] with isRequired false become [placeholder, A, B]. Picking
                // position 2 reports onItemChosen(1), and position 0 reports onPlaceholderChosen.
                if (hasDefault && isRequired) {
                    itemSelectedListener?.onItemChosen(position)
                } else {
                    when (position) {
                        0 -> {
                            itemSelectedListener?.onPlaceholderChosen()
                        }

                        else -> {
                            itemSelectedListener?.onItemChosen(position - 1)
                        }
                    }
                }
                // Stored without notifying the adapter; drop-down rows read it when they are next
                // created.
                adapter.setSelectedPosition(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                adapter.notifyDataSetChanged()
            }
        }

        val updatedList = mutableListOf<String?>()
        if (!hasDefault || !isRequired) {
            updatedList.add(placeHolder)
        }
        updatedList.addAll(items)

        // The start index is the first entry equal to defaultValue, otherwise 0. Example: items
        // [A, B, C], defaultValue B and isRequired false give [placeholder, A, B, C] and index 2.
        var index = 0
        if (hasDefault && updatedList.contains(defaultValue)) {
            for (item in updatedList) {
                if (item == defaultValue) {
                    break
                }
                index++
            }
        }

        spinner.isClickable = updatedList.size >= 1

        updateAdapter(updatedList, isRequired, hasDefault, placeHolder)

        spinner.apply {
            // With one entry or none there is nothing to choose, so the spinner is disabled and
            // the arrow hidden.
            if (updatedList.size > 1) {
                isEnabled = true
                imageView.show()
            } else {
                isEnabled = false
                imageView.hideAndReturn()
            }
        }

        // Runs after updateAdapter, so the index refers to the new list; any selection event that
        // follows uses the mapping installed above.
        spinner.setSelection(index)
    }

    fun updateAdapter(
        items: List<String?>,
        isRequired: Boolean,
        hasDefaultValue: Boolean,
        placeHolder: String?
    ) {
        // clear and addAll change the same list the adapter reads through items, and by default
        // each one notifies. The flags set afterwards also affect rows, so one more notify follows
        // them.
        adapter.clear()
        adapter.addAll(items)
        adapter.setRequired(isRequired)
        adapter.setHasDefault(hasDefaultValue)
        adapter.setPlaceHolder(placeHolder)
        adapter.notifyDataSetChanged()
    }

    private fun updateDropDownWidth() {
        // Makes the popup as wide as this whole container, arrow area included.
        spinner?.dropDownWidth = this.width
    }

    /**
     * Takes a raw adapter position, so when a placeholder was put in front, 0 is the placeholder
     * and the caller's items start at 1.
     */
    fun setSelection(position: Int) {
        spinner.setSelection(position)
    }
}
