/*
 * Shows six checkboxes bound to the boolean fields of a FilterTicketDto passed in the arguments
 * bundle under the "FILTER" key. Each toggle writes straight into that object and reports it to
 * the registered listener right away, so the caller gets live updates rather than one result when
 * the sheet closes. The listener is set through setOnFilterChangedListener; with none set, toggles
 * still change the object but nobody is told.
 */
package uz.click.evo.ui.airticket.schedules.dialog

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import uz.myid.android.sdk.FilterTicketDto
import uz.myid.android.sdk.FragmentBottomSheetFilterSearchBinding
import uz.myid.android.sdk.StyleIds
import androidx.core.os.bundleOf
import uz.myid.android.sdk.invalidObjectReceived

@AndroidEntryPoint
class FilterTicketBottomSheetDialog :
    Hilt_FilterTicketBottomSheetDialog<FragmentBottomSheetFilterSearchBinding>(FragmentBottomSheetFilterSearchBinding::inflate) {

    private var listener: OnFilterChangedListener? = null

    companion object {
        /**
         * Build instances here, because onViewCreated needs the "FILTER" argument and fails
         * through invalidObjectReceived when it is missing or is not a FilterTicketDto.
         */
        fun newInstance(item: FilterTicketDto) = FilterTicketBottomSheetDialog().apply {
            arguments = bundleOf(
                "FILTER" to item
            )
        }
    }

    interface OnFilterChangedListener {
        fun onFilterChanged(filter: FilterTicketDto)
    }

    fun setOnFilterChangedListener(listener: OnFilterChangedListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.Transparent_BottomSheet)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filter = lazy {
            (arguments?.get("FILTER") as? FilterTicketDto) ?: invalidObjectReceived("FILTER")
        }.value

        // Initial states are applied before any listener is attached, so restoring them does not
        // trigger onFilterChanged.
        binding.economyCheckBox.isChecked = filter.isEconomyClass
        binding.noBaggageCheckBox.isChecked = filter.isNoBaggage
        binding.businessCheckBox.isChecked = filter.isBusinessClass
        binding.canExchangeCheckBox.isChecked = filter.isCanExchange
        binding.canBeReturnCheckBox.isChecked = filter.isCanBeReturn
        binding.onlyDirectCheckBox.isChecked = filter.isOnlyDirect

        // Every callback changes one field on the filter read from the arguments and passes that
        // filter on, so the flags add up across taps; for example, ticking economy and then
        // only-direct delivers an object with both set.
        binding.economyCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            filter.isEconomyClass = isChecked
            listener?.onFilterChanged(filter)
        }

        binding.noBaggageCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            filter.isNoBaggage = isChecked
            listener?.onFilterChanged(filter)
        }

        binding.businessCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            filter.isBusinessClass = isChecked
            listener?.onFilterChanged(filter)
        }

        binding.canExchangeCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            filter.isCanExchange = isChecked
            listener?.onFilterChanged(filter)
        }

        binding.canBeReturnCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            filter.isCanBeReturn = isChecked
            listener?.onFilterChanged(filter)
        }

        binding.onlyDirectCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            filter.isOnlyDirect = isChecked
            listener?.onFilterChanged(filter)
        }

    }

}
