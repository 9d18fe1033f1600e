/*
 * Lets the user pick a departure date and a return date from two three-column grids of suggested
 * ScheduleDate entries, then reports the choice to a SelectionListener. City names and both date
 * lists come in the arguments bundle from newInstance. onViewCreated builds two adapters, routes
 * their clicks into departSchedule and returnSchedule and hides any section that has no dates.
 * Each click calls updateSubmitState to gate the submit button, and every button path ends in
 * dismiss. When both lists are empty the dialog becomes a plain notice whose submit reports
 * onEmptySelection.
 */
package uz.click.evo.ui.airticket.schedules.suggest

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.LocalizationManager
import uz.myid.android.sdk.ContextColors
import uz.click.evo.data.remote.response.airticket.ScheduleDate
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.StyleIds
import uz.click.evo.databinding.DialogScheduleSuggestBinding
import uz.myid.android.sdk.interceptBackPress
import com.app.basemodule.extensions.hide

class ScheduleSuggestDialog : DialogFragment() {

    /**
     * Each button press calls at most one method: onDatesSelected with either date possibly null,
     * onEmptySelection when no dates were offered, or onCancel from the two close buttons.
     */
    interface SelectionListener {
        fun onDatesSelected(departDate: String?, returnDate: String?)
        fun onEmptySelection()
        fun onCancel()
    }

    /**
     * Must be assigned by the host before the stat-form button is tapped; otherwise the read in
     * openStatForm throws and that method's catch swallows it.
     */
    lateinit var localeConfiguration: LocalizationManager

    private lateinit var scheduleAdapter: ScheduleSuggestAdapter
    private lateinit var returnScheduleAdapter: ScheduleSuggestAdapter
    private var listener: SelectionListener? = null

    private var departSchedule: ScheduleDate? = null
    private var returnSchedule: ScheduleDate? = null
    private var departList: ArrayList<ScheduleDate>? = null
    private var returnList: ArrayList<ScheduleDate>? = null

    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads in onViewCreated and
     * updateSubmitState rely on that, and they run from view creation and view clicks.
     */
    private var binding: DialogScheduleSuggestBinding? = null

    companion object {
        fun newInstance(
            from: String?,
            to: String?,
            departs: ArrayList<ScheduleDate>?,
            returns: ArrayList<ScheduleDate>?
        ): ScheduleSuggestDialog {
            // onViewCreated reads back the keys FROM, TO, DEPART and RETURN; null lists are
            // allowed and handled like empty ones.
            val bundle = Bundle()
            bundle.putString("FROM", from)
            bundle.putString("TO", to)
            bundle.putParcelableArrayList("DEPART", departs)
            bundle.putParcelableArrayList("RETURN", returns)
            return ScheduleSuggestDialog().apply {
                arguments = bundle
            }
        }
    }

    override fun getTheme(): Int = StyleIds.FullScreenBottomSheetDialog

    fun setSelectionListener(listener: SelectionListener) {
        this@ScheduleSuggestDialog.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).also {
        // Back press runs closeHost, which finishes the whole hosting activity; no
        // SelectionListener method is called on that path.
        it.interceptBackPress { closeHost() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The dialog window already exists here because onCreateDialog runs before onCreateView,
        // so both system bars can be tinted white.
        dialog?.window?.let { window ->
            window.statusBarColor = ContextColors.getColor(resources, ColorRes.white, null)
            window.navigationBarColor = ContextColors.getColor(resources, ColorRes.white, null)
        }
        isCancelable = true
        return DialogScheduleSuggestBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding!!

        scheduleAdapter = ScheduleSuggestAdapter()
        returnScheduleAdapter = ScheduleSuggestAdapter()

        scheduleAdapter.listener = object : ScheduleSuggestAdapter.OnItemClickListener {
            override fun onItemClick(item: ScheduleDate) {
                departSchedule = item
                // The chosen departure date becomes the minimum for the return grid, and a return
                // picked before it is dropped (dates are yyyy-MM-dd, so they compare as text).
                returnScheduleAdapter.setMinDate(item.date)
                // If the new departure equals the current return, the return is kept, because
                // equal strings do not compare as less.
                if (returnSchedule?.date.orEmpty() < item.date) returnSchedule = null
                updateSubmitState()
            }
        }

        returnScheduleAdapter.listener = object : ScheduleSuggestAdapter.OnItemClickListener {
            override fun onItemClick(item: ScheduleDate) {
                returnSchedule = item
                updateSubmitState()
            }
        }

        binding.departRecycler.layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        binding.departRecycler.adapter = scheduleAdapter

        binding.returnRecycler.layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        binding.returnRecycler.adapter = returnScheduleAdapter

        // Submit starts disabled until a date is tapped; the empty-lists branch below enables it
        // because there is nothing to pick.
        binding.submitButton.disable()
        with(binding) {
            submitButton.setOnClickListener(::onConfirmClick)
            cancelButton.setOnClickListener(::onDismissClick)
            // The buttons are wired crosswise by name (cancelButton to onDismissClick,
            // dismissButton to onCancelClick), but both handlers have identical bodies that report
            // onCancel.
            dismissButton.setOnClickListener(::onCancelClick)
            statFormButton.setOnClickListener(::openStatForm)
        }

        arguments?.let { arguments ->
            val fromCity = arguments.getString("FROM")
            val toCity = arguments.getString("TO")
            departList = arguments.getParcelableArrayList("DEPART")
            returnList = arguments.getParcelableArrayList("RETURN")

            // With no dates in either direction every picker view is hidden, submit gets another
            // label and is enabled, and onConfirmClick then reports onEmptySelection; departHeader
            // is hidden only in this case.
            if (returnList.isNullOrEmpty() && departList.isNullOrEmpty()) {
                binding.departHeader.hide()

                binding.departCaption.hide()
                binding.departFrom.hide()
                binding.departHint.hide()
                binding.departTo.hide()
                binding.departRecycler.hide()

                binding.returnRecycler.hide()
                binding.returnTo.hide()
                binding.returnHint.hide()
                binding.returnFrom.hide()
                binding.dismissButton.hide()

                binding.submitButton.setText(StringRes.SubscriptionsDialog_submit)
                binding.submitButton.enable()
            }

            // The return labels swap the cities, from the arrival city back to the origin; these
            // texts are set even when the views were just hidden.
            binding.departFrom.text = fromCity
            binding.departTo.text = toCity
            binding.returnFrom.text = toCity
            binding.returnTo.text = fromCity

            if (!departList.isNullOrEmpty()) {
                // The !! cannot fail here because the emptiness check above already ruled out
                // null.
                scheduleAdapter.items = departList!!
            } else {
                binding.departFrom.hide()
                binding.departHint.hide()
                binding.departTo.hide()
                binding.departRecycler.hide()
            }

            if (!returnList.isNullOrEmpty()) {
                returnScheduleAdapter.items = returnList!!
            } else {
                binding.returnRecycler.hide()
                binding.returnTo.hide()
                binding.returnHint.hide()
                binding.returnFrom.hide()
            }
        }
    }


    private fun onConfirmClick(view: View) {
        // The branch tests the offered lists, not the picks: when dates were offered, submit stays
        // disabled until one is picked, so this path always sends at least one non-null date.
        if (departList.isNullOrEmpty() && returnList.isNullOrEmpty()) {
            listener?.onEmptySelection()

        } else {
            listener?.onDatesSelected(departSchedule?.date, returnSchedule?.date)
        }
        dismiss()
    }

    private fun onDismissClick(view: View) {
        listener?.onCancel()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        listener?.onCancel()
        dismiss()
    }

    private fun openStatForm(view: View) {
        try {
            // The config key from localeConfiguration becomes a path segment of the address; a
            // missing browser and an unset localeConfiguration both end in the empty catch.
            val statFormUrl = "https://www.uzairways.com/${localeConfiguration.config.key}/statform"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(statFormUrl)))
        } catch (ignored: Exception) {
        }
    }

    private fun closeHost() {
        // activity is null once the fragment is detached, and then nothing happens.
        activity?.finish()
    }

    // Submit is available once at least one date has been picked
    private fun updateSubmitState() {
        // Only a departure pick drops the return pick, so after the first tap submit stays enabled.
        if (departSchedule == null && returnSchedule == null) {
            binding!!.submitButton.disable()
        } else {
            binding!!.submitButton.enable()
        }
    }
}
