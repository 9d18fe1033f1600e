/*
 * Lets the user pick a birth date with three custom pickers for year, month and day. Each change
 * is written into the birthDate Calendar of a PersonalizeViewModel shared with the host activity,
 * and the chosen date is shown as text. The fragment also observes the model's loading, error and
 * help-dialog signals, and animates the three picker containers into place. The Next button either
 * moves the personalize state on or asks the model to update regions, depending on whether the
 * wallet is open.
 */
package uz.click.evo.ui.personalize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.android.synthetic.main.fragment_date_picker.*
import kotlinx.android.synthetic.main.fragment_date_picker.view.*
import uz.click.evo.R
import uz.click.evo.utils.dialogs.HintWalletCreateBirhDateDialog
import uz.click.evo.utils.views.DatePicker

class DatePickerFragment : Fragment() {

    /**
     * Assigned in onCreateView, so every later method depends on onCreateView having run first.
     */
    lateinit var viewModel: PersonalizeViewModel
    /**
     * Renders the picked date for tvPickedDate; for example, 5 March 1990 shows as 05.03.1990.
     */
    val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoped to the activity, so this fragment shares one model instance, and its birthDate,
        // with the activity's other fragments.
        viewModel = ViewModelProvider(requireActivity()).get(PersonalizeViewModel::class.java)
        return inflater.inflate(R.layout.fragment_date_picker, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The skip button is shown only while the wallet is not open.
        viewModel.showSkipBtn(!viewModel.isWalletOpen())
        requireView().btnNext.setOnClickListener { nextOnClick() }
        viewModel.loading.observe(this, {
            if (it) {
                requireView().btnNext.showLoading()
            } else {
                requireView().btnNext.hideLoading()
            }
        })
        viewModel.errorOther.observe(this, {
            Toast.makeText(requireActivity(), it ?: getString(R.string.default_server_error), Toast.LENGTH_SHORT).show()
        })
        viewModel.showHelpDialog.observe(this) {
            val fragmentForId = childFragmentManager.findFragmentByTag("WalletNotification")
            // Shows the dialog only when no dialog with this tag is both added and visible, so
            // repeated emissions don't stack copies.
            if (!(fragmentForId?.isAdded == true && fragmentForId.isVisible)) {
                HintWalletCreateBirhDateDialog().show(childFragmentManager, "WalletNotification")
            }
        }
        viewModel.showHelpDialog()
        if (!viewModel.firstName.value.isNullOrEmpty()) {
            requireView().tvTitle.text = getString(R.string.fragment_date_dicker_title, viewModel.firstName.value ?: "")
        } else {
            requireView().tvTitle.text = getString(R.string.fragment_date_dicker_title_without)
        }

        val background_color = ResourcesCompat.getColor(resources, R.color.colorBackgroundMiddle, null)
        requireView().yearPicker.setColorBackground(background_color)
        requireView().yearPicker.setCalendarType(DatePicker.CalendarType.YEAR)
        // Each picker gets only its own field, with the other slots null; if birthDate is null,
        // every picker gets null.
        requireView().yearPicker.setValue(null, viewModel.birthDate.value?.get(Calendar.YEAR), null)
        requireView().monthPicker.setColorBackground(background_color)
        requireView().monthPicker.setCalendarType(DatePicker.CalendarType.MONTH)
        // Calendar.MONTH is zero-based and is passed unchanged, so March arrives as 2.
        requireView().monthPicker.setValue(viewModel.birthDate.value?.get(Calendar.MONTH), null, null)
        requireView().dayPicker.setColorBackground(background_color)
        requireView().dayPicker.setCalendarType(DatePicker.CalendarType.DAY)
        requireView().dayPicker.setValue(null, null, viewModel.birthDate.value?.get(Calendar.DAY_OF_MONTH))
        updateCurrentTime()

        requireView().monthPicker.setOnDateChangedListener {
            // Passes the new month to the day picker in the same slot used for the month at setup.
            requireView().dayPicker.setValue(it, null, null)
            // Edits the Calendar in place instead of setting a new LiveData value, so birthDate
            // observers are not notified; nothing is stored if birthDate is null.
            viewModel.birthDate.value?.set(Calendar.MONTH, it)
            updateCurrentTime()
        }

        requireView().yearPicker.setOnDateChangedListener {
            requireView().dayPicker.setValue(null, it, null)
            viewModel.birthDate.value?.set(Calendar.YEAR, it)
            updateCurrentTime()
        }

        requireView().dayPicker.setOnDateChangedListener {
            // A default lenient Calendar rolls a day past the month's length, such as 31 in April,
            // into the next month when its time is read.
            viewModel.birthDate.value?.set(Calendar.DAY_OF_MONTH,it)
            updateCurrentTime()
        }
        
        // The offsets (-100, -200, -300 px) and durations (900, 1000, 1100 ms) grow from year to
        // day, so each lower container lands slightly after the one above it.
        yearPickerContainer.apply {
            translationY = -100f
            alpha = 0f
            animate()
                .setDuration(900)
                .alpha(1f)
                .translationY(0F)
                .start()
        }

        monthPickerContainer.apply {
            translationY = -200f
            alpha = 0f
            animate()
                .setDuration(1000)
                .alpha(1f)
                .translationY(0F)
                .start()
        }

        dayPickerContainer.apply {
            translationY = -300f
            alpha = 0f
            animate()
                .setDuration(1100)
                .alpha(1f)
                .translationY(0F)
                .start()
        }
    }

    private fun nextOnClick() {
        // An open wallet moves the flow to the NAME step; otherwise regions are updated instead.
        if (viewModel.isWalletOpen()) {
            viewModel.personalizeState.postValue(PersonalizeState.NAME)
        } else {
            viewModel.updateRegions()
        }
    }

    fun updateCurrentTime() {
        // Reads the current Calendar time, so the text reflects the in-place edits made by the
        // picker listeners.
        requireView().tvPickedDate.text = simpleDateFormat.format(viewModel.birthDate.value?.time)
    }
}
