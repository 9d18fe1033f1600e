package uz.click.evo.ui.airticket.tickets.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.click.evo.R
import uz.myid.android.sdk.DateRangeCalendar
import uz.myid.android.sdk.FragmentBottomSheetCalendarBinding
import uz.myid.android.sdk.LocaleConfiguration
import uz.myid.android.sdk.formatDate

@AndroidEntryPoint
class SelectDateDialog : Hilt_SelectDateDialog() {

    @Inject
    lateinit var localeConfiguration: LocaleConfiguration

    /**
     * Holds the view binding only between onCreateView and onDestroyView; reading binding outside
     * that window throws.
     */
    private var _binding: FragmentBottomSheetCalendarBinding? = null
    private val binding get() = _binding!!

    private var listener: DateRangeListener? = null

    private var startDate: Long? = null
    private var endDate: Long? = null

    private var singleDate = false

    fun setListener(listener: DateRangeListener) {
        this.listener = listener
    }

    override fun getTheme(): Int {
        return R.style.MaterialAlertBottomDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.statusBarColor = ResourcesCompat.getColor(resources, R.color.white, null)
        dialog?.window?.navigationBarColor = ResourcesCompat.getColor(resources, R.color.white, null)

        _binding = FragmentBottomSheetCalendarBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val calendar = DateRangeCalendar(binding.calendarView, requireContext(), localeConfiguration.locale)
        calendar.setOnRangeSelectedListener(object : DateRangeCalendar.OnRangeSelectedListener {
            override fun onRangeSelected(startD: Long?, endD: Long?) {
                startDate = startD
                endDate = endD

                updateDateText()
            }
        })

        // Arguments are read after the range listener is registered. updateDateText is called
        // directly so the 0L placeholders become null and the confirm button state is set before
        // any user input.
        if (arguments != null) {
            startDate = arguments?.get(START_DATE) as? Long
            endDate = arguments?.get(END_DATE) as? Long
            singleDate = arguments?.get(SINGLE_DATE) as? Boolean ?: false

            calendar.setSelectedRange(startDate, endDate, singleDate)
            updateDateText()
        }

        binding.btnConfirm.setOnClickListener {
            // Dates are passed as null when unset. The dialog closes even when no listener is
            // attached.
            listener?.onDatesSelected(startDate, endDate)
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun updateDateText() {
        // A zero date in the arguments means that no date was given
        if (startDate == 0L) {
            startDate = null
        }
        if (endDate == 0L) {
            endDate = null
        }
        val start = startDate
        val end = endDate

        val startString = start?.formatDate("dd MMMM yyyy") ?: ""
        if (singleDate) {
            // In single mode, only the start date matters, so confirm needs a start date.
            binding.btnConfirm.isEnabled = start != null
            binding.tvDate.text = startString
        } else {
            val endString = end?.formatDate("dd MMMM yyyy") ?: ""
            // The separator is always shown, so a range with only a start date reads as "<start> -
            // ".
            binding.tvDate.text = StringBuilder(startString).apply { append(" - ") }.append(endString).toString()

            // In range mode, either end of the range alone is enough to confirm.
            binding.btnConfirm.isEnabled = start != null || end != null
        }
    }

    companion object {
        private const val START_DATE = "START_DATE"
        private const val END_DATE = "END_DATE"
        private const val SINGLE_DATE = "SINGLE_DATE"

        fun create(
            startDate: Long? = null,
            endDate: Long? = null,
            singleDate: Boolean = false
        ): SelectDateDialog {
            val args = Bundle().apply {
                // A Bundle cannot hold a null Long, so a missing date is stored as 0L and turned
                // back into null in updateDateText.
                putLong(START_DATE, startDate ?: 0L)
                putLong(END_DATE, endDate ?: 0L)
                putBoolean(SINGLE_DATE, singleDate)
            }

            return SelectDateDialog().apply {
                arguments = args
            }
        }
    }

    fun interface DateRangeListener {
        fun onDatesSelected(startDate: Long?, endDate: Long?)
    }
}
