/*
 * Shows a dialog about the next allowed identification update, built from a timestamp in seconds
 * that newInstance stores in the arguments. When the view is created, that date is compared with
 * the current time. A date already past disables the action button and hides the subtitle.
 * Otherwise the button is enabled and the subtitle shows the formatted date.
 */
package uz.click.evo.ui.settings.personalinfo

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import uz.myid.android.sdk.missingArgument
import uz.myid.android.sdk.DateUtils3 as DateUtils
import uz.myid.android.sdk.DialogIdentificationUpdateOneTimePerWeekBinding
import uz.myid.android.sdk.LocaleConfiguration
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.StyleIds
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show

@AndroidEntryPoint
class IdentificationUpdateOneTimePerWeekDialog :
    Hilt_IdentificationUpdateOneTimePerWeekDialog<DialogIdentificationUpdateOneTimePerWeekBinding>(
        DialogIdentificationUpdateOneTimePerWeekBinding::inflate
    ) {

    @Inject
    lateinit var localeConfiguration: LocaleConfiguration

    /**
     * Stays null until setOnConfirmListener is called; until then the action button only dismisses
     * the dialog.
     */
    private var listener: OnConfirmListener? = null

    fun setOnConfirmListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.dialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            icon.setOnClickListener {
                dismiss()
            }

            // The dialog is dismissed first and the listener is told afterwards, so the callback
            // runs with the dialog already closing.
            actionButton.setOnClickListener {
                dismiss()
                listener?.onConfirm()
            }
        }

        // Fails when the argument is missing or is not a Long
        val nextUpdateTimestamp by lazy {
            arguments?.get("KEY_NEXT_UPDATE_IDENTIFY_DATE") as? Long
                ?: missingArgument("KEY_NEXT_UPDATE_IDENTIFY_DATE")
        }

        // Both calendars use the same configured locale, so the comparison and the month name
        // below match that setting.
        val locale = localeConfiguration.locale
        val calendar = Calendar.getInstance(locale)
        val today = Calendar.getInstance(locale)

        calendar.apply {
            // The argument is in seconds and Calendar needs milliseconds, so 1700000000 becomes
            // 1700000000000.
            timeInMillis = nextUpdateTimestamp * 1000
            // Only the target calendar is adjusted here; today keeps the current time of day for
            // the comparison below.
            DateUtils.setStartOfDay(this)
        }

        // The comparison is strict, so a target equal to the current instant takes the enabled
        // branch.
        if (calendar.timeInMillis < today.timeInMillis) {
            binding.actionButton.disable()
            binding.subtitleText.gone()
        } else {
            binding.actionButton.enable()
            binding.subtitleText.show()

            val formattedDate = DateUtils.formatDateWith(calendar.time, "dd MMMM")

            binding.subtitleText.text = getString(StringRes.identificationUpdateDateMessage, formattedDate)
        }
    }

    fun interface OnConfirmListener {
        fun onConfirm()
    }

    companion object {
        /**
         * This is the only place the argument is stored, so a dialog created without it fails in
         * onViewCreated.
         */
        fun newInstance(nextUpdateTimestamp: Long): IdentificationUpdateOneTimePerWeekDialog {
            return IdentificationUpdateOneTimePerWeekDialog().apply {
                arguments = bundleOf(
                    "KEY_NEXT_UPDATE_IDENTIFY_DATE" to nextUpdateTimestamp,
                )
            }
        }
    }
}
