package uz.click.evo.ui.airticket.tickets.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import uz.myid.android.sdk.AirTicketSearchViewModel
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.ColorResIds
import uz.myid.android.sdk.DrawableRes
import uz.myid.android.sdk.SegmentedControlBinding
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.StyleIds
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show

/**
 * Holds a draft of the three passenger counts. They are written back to the shared view model only
 * when confirm is pressed, so a plain dismissal leaves the view model unchanged.
 */
@AndroidEntryPoint
internal class AddPassengersDialog : Hilt_AddPassengersDialog() {

    private var _binding: SegmentedControlBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so the committed counts outlive this dialog and reach the
     * screen that opened it.
     */
    val searchViewModel: AirTicketSearchViewModel by activityViewModels()
    private var dismissListener: OnDismissListener? = null
    private var adultsCount: Int = 0
    private var childrenCount: Int = 0
    private var infantsCount: Int = 0
    /**
     * Recomputed by every updateSubmitState call and used only to enable or disable the confirm
     * button.
     */
    private var isValid = false
    companion object {
        /**
         * Caps the sum of adults, children and infants together. For example, 5 adults + 2
         * children + 3 infants = 10, which is rejected.
         */
        private const val MAX_PASSENGERS = 9
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.dialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = SegmentedControlBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not kept alive while the fragment
        // instance remains.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires on every dismissal, whether from confirm, back or an outside tap. The listener
        // cannot tell whether the counts were committed.
        dismissListener?.onDismiss()
    }

    fun interface OnDismissListener {
        fun onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val inactiveColor = ContextCompat.getColor(requireContext(), ColorRes.counterInactive)
        // Taken from the theme's colorError attribute. If the attribute does not resolve,
        // typedValue.data stays 0.
        val activeColor = run {
            val typedValue = android.util.TypedValue()
            context?.theme?.resolveAttribute(ColorResIds.colorError, typedValue, true)
            typedValue.data
        }


        // LiveData replays its current value once the view is started, which seeds the draft. Any
        // later emission overwrites taps that have not been confirmed.
        searchViewModel.adultsCount.observe(viewLifecycleOwner) { onAdultsCountChanged(activeColor, inactiveColor, it) }
        searchViewModel.childrenCount.observe(viewLifecycleOwner) { onChildrenCountChanged(activeColor, inactiveColor, it) }
        searchViewModel.infantsCount.observe(viewLifecycleOwner) { onInfantsCountChanged(activeColor, inactiveColor, it) }
        binding.layout4.setOnClickListener {
            decrementAdults(activeColor, inactiveColor)
        }
        binding.layout3.setOnClickListener {
            incrementAdults(activeColor, inactiveColor)
        }
        binding.layout1.setOnClickListener {
            decrementChildren(activeColor, inactiveColor)
        }
        binding.layout5.setOnClickListener {
            incrementChildren(activeColor, inactiveColor)
        }
        binding.layout2.setOnClickListener {
            decrementInfants(activeColor, inactiveColor)
        }
        binding.layout.setOnClickListener {
            incrementInfants(activeColor, inactiveColor)
        }
        binding.button.setOnClickListener {
            onConfirmClicked()
        }
        // The draft starts at 0 + 0 + 0, so the button starts disabled until the observers deliver
        // real counts.
        updateSubmitState()
    }
    private fun onAdultsCountChanged(activeColor: Int, inactiveColor: Int, count: Int) {
        adultsCount = count
        binding.textView1.text = count.toString()
        if (count > 0) {
            binding.imageView1.setBackgroundResource(DrawableRes.counterActiveBackground)
            binding.imageView1.setColorFilter(activeColor)
        } else {
            binding.imageView1.setBackgroundResource(DrawableRes.counterInactiveBackground)
            binding.imageView1.setColorFilter(inactiveColor)
        }
        updateSubmitState()
    }

    private fun onChildrenCountChanged(activeColor: Int, inactiveColor: Int, count: Int) {
        childrenCount = count
        binding.textView2.text = count.toString()
        if (count > 0) {
            binding.imageView2.setBackgroundResource(DrawableRes.counterActiveBackground)
            binding.imageView2.setColorFilter(activeColor)
        } else {
            binding.imageView2.setBackgroundResource(DrawableRes.counterInactiveBackground)
            binding.imageView2.setColorFilter(inactiveColor)
        }
        updateSubmitState()
    }

    private fun onInfantsCountChanged(activeColor: Int, inactiveColor: Int, count: Int) {
        infantsCount = count
        binding.textView4.text = count.toString()
        if (count > 0) {
            binding.imageView3.setBackgroundResource(DrawableRes.counterActiveBackground)
            binding.imageView3.setColorFilter(activeColor)
        } else {
            binding.imageView3.setBackgroundResource(DrawableRes.counterInactiveBackground)
            binding.imageView3.setColorFilter(inactiveColor)
        }
        updateSubmitState()

    }
    private fun incrementAdults(activeColor: Int, inactiveColor: Int) {
        // There is no per-counter upper bound. Going past MAX_PASSENGERS only shows the message
        // and disables confirm.
        adultsCount++
        binding.textView1.text = adultsCount.toString()
        if (adultsCount > 0) {
            binding.imageView1.setBackgroundResource(DrawableRes.counterActiveBackground)
            binding.imageView1.setColorFilter(activeColor)
        } else {
            binding.imageView1.setBackgroundResource(DrawableRes.counterInactiveBackground)
            binding.imageView1.setColorFilter(inactiveColor)
        }
        updateSubmitState()
    }

    private fun decrementAdults(activeColor: Int, inactiveColor: Int) {
        // Floors at zero, so a counter never goes negative.
        if (adultsCount > 0) adultsCount--
        binding.textView1.text = adultsCount.toString()
        if (adultsCount > 0) {
            binding.imageView1.setBackgroundResource(DrawableRes.counterActiveBackground)
            binding.imageView1.setColorFilter(activeColor)
        } else {
            binding.imageView1.setBackgroundResource(DrawableRes.counterInactiveBackground)
            binding.imageView1.setColorFilter(inactiveColor)
        }
        updateSubmitState()
    }

    private fun incrementChildren(activeColor: Int, inactiveColor: Int) {
        childrenCount++
        binding.textView2.text = childrenCount.toString()
        if (childrenCount > 0) {
            binding.imageView2.setBackgroundResource(DrawableRes.counterActiveBackground)
            binding.imageView2.setColorFilter(activeColor)
        } else {
            binding.imageView2.setBackgroundResource(DrawableRes.counterInactiveBackground)
            binding.imageView2.setColorFilter(inactiveColor)
        }
        updateSubmitState()
    }

    private fun decrementChildren(activeColor: Int, inactiveColor: Int) {
        if (childrenCount > 0) childrenCount--
        binding.textView2.text = childrenCount.toString()
        if (childrenCount > 0) {
            binding.imageView2.setBackgroundResource(DrawableRes.counterActiveBackground)
            binding.imageView2.setColorFilter(activeColor)
        } else {
            binding.imageView2.setBackgroundResource(DrawableRes.counterInactiveBackground)
            binding.imageView2.setColorFilter(inactiveColor)
        }
        updateSubmitState()
    }

    private fun incrementInfants(activeColor: Int, inactiveColor: Int) {
        infantsCount++
        binding.textView4.text = infantsCount.toString()
        if (infantsCount > 0) {
            binding.imageView3.setBackgroundResource(DrawableRes.counterActiveBackground)
            binding.imageView3.setColorFilter(activeColor)
        } else {
            binding.imageView3.setBackgroundResource(DrawableRes.counterInactiveBackground)
            binding.imageView3.setColorFilter(inactiveColor)
        }
        updateSubmitState()
    }

    private fun decrementInfants(activeColor: Int, inactiveColor: Int) {
        if (infantsCount > 0) infantsCount--
        binding.textView4.text = infantsCount.toString()
        if (infantsCount > 0) {
            binding.imageView3.setBackgroundResource(DrawableRes.counterActiveBackground)
            binding.imageView3.setColorFilter(activeColor)
        } else {
            binding.imageView3.setBackgroundResource(DrawableRes.counterInactiveBackground)
            binding.imageView3.setColorFilter(inactiveColor)
        }
        updateSubmitState()
    }

    fun setOnDismissListener(listener: OnDismissListener) {
        this.dismissListener = listener
    }

    private fun onConfirmClicked() {
        // Setting these values also triggers this dialog's own observers before dismiss runs.
        // setValue must be called on the main thread.
        searchViewModel.adultsCount.value = adultsCount
        searchViewModel.childrenCount.value = childrenCount
        searchViewModel.infantsCount.value = infantsCount
        dismiss()
    }
    // Shows the validation message and enables the button only for a valid passenger mix
    private fun updateSubmitState() {
        val total = adultsCount + childrenCount + infantsCount
        when {
            // The order of checks decides which message wins. With 2 adults and 8 infants the
            // total of 10 reports too many passengers, not the infant rule. With 1 adult and 2
            // infants the total of 3 passes and the infant message shows.
            total <= 0 -> {
                isValid = false
                binding.textView3.text = ""
                // No passengers counts as invalid, but no error text is shown.
                binding.layout7.invisible()
            }
            total > MAX_PASSENGERS -> {
                isValid = false
                binding.textView3.text = getString(StringRes.tooManyPassengers)
                binding.layout7.show()
            }
            infantsCount > adultsCount -> {
                isValid = false
                binding.textView3.text = getString(StringRes.infantsExceedAdults)
                binding.layout7.show()
            }
            else -> {
                isValid = true
                binding.textView3.text = ""
                binding.layout7.invisible()
            }
        }
        if (isValid)
            binding.button.enable()
        else
            binding.button.disable()
    }

}
