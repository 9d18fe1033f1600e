/*
 * Lets the user pick a birth date on separate day, month and year wheels, keeping the chosen date
 * in a WalletViewModel shared with the host activity. The wheels are seeded once from the model's
 * calendar, each wheel writes back only its own field, and the model's state flow drives the date
 * label and the continue button's spinner. Continue sends analytics and SDK messages, then asks
 * the model to refresh the wallet.
 */
package uz.click.evo.ui.personalize.wallet

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import uz.click.evo.utils.views.DatePicker
import uz.myid.android.sdk.AnalyticsEvent7
import uz.myid.android.sdk.FragmentDatePickerBinding
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.SdkEvent
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import uz.myid.android.sdk.retryFlow

internal class DatePickerFragment :
    Hilt_DatePickerFragment<FragmentDatePickerBinding>(FragmentDatePickerBinding::inflate) {

    /**
     * Scoped to the activity, so this is the same instance the host activity observes for
     * navigation events.
     */
    private val walletViewModel: WalletViewModel by activityViewModels()

    /**
     * Day and month are zero-padded: day 5 of the third month prints as 05.03 followed by the
     * four-digit year.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    override fun onStart() {
        super.onStart()

        // Sent on every start, so coming back to this screen from the background reports the view
        // again.
        dispatchMessage(SdkEvent.BirthdateView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPickers()

        binding.btnContinue.setOnClickListener(::onContinueClick)
        // Collected only while the view is at least started; collection is cancelled on stop and
        // begins again from the current state when the view starts again.
        walletViewModel.uiState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                setLoading(it.loading)
                showDate(it.calendar)
            }
            .retryFlow()
            .launchIn(lifecycleScope)
        walletViewModel.emitCloseEvent()

        binding.monthPicker.setOnDateChangedListener(object : DatePicker.OnDateChangedListener {
            override fun onDateChanged(value: Int) {
                walletViewModel.setCalendarField(Calendar.MONTH, value)
            }
        })
        binding.yearPicker.setOnDateChangedListener(object : DatePicker.OnDateChangedListener {
            override fun onDateChanged(value: Int) {
                walletViewModel.setCalendarField(Calendar.YEAR, value)
            }
        })
        binding.dayPicker.setOnDateChangedListener(object : DatePicker.OnDateChangedListener {
            override fun onDateChanged(value: Int) {
                walletViewModel.setCalendarField(Calendar.DAY_OF_MONTH, value)
            }
        })

        // The three blocks slide down into place while fading in; each starts further up and takes
        // 100 ms longer, so they arrive in a staggered cascade from title to subtitle.
        binding.title.apply {
            translationY = -100f
            alpha = 0f
            animate().setDuration(900).alpha(1f).translationY(0f).start()
        }

        binding.linear.apply {
            translationY = -200f
            alpha = 0f
            animate().setDuration(1000).alpha(1f).translationY(0f).start()
        }

        binding.tvSub.apply {
            translationY = -300f
            alpha = 0f
            animate().setDuration(1100).alpha(1f).translationY(0f).start()
        }
    }

    private fun setupPickers() {
        // Read once here; after this, the wheels change only through the user, not through the
        // state flow.
        val calendar = walletViewModel.uiState.value.calendar

        val colorBackground = ResourcesCompat.getColor(resources, ResourceIds18.date_picker_background, null)

        binding.yearPicker.apply {
            setColorBackground(colorBackground)
            setCalendarType(DatePicker.CalendarType.YEAR)
            updateDate(
                year = calendar.get(Calendar.YEAR)
            )
        }

        binding.monthPicker.apply {
            setColorBackground(colorBackground)
            setCalendarType(DatePicker.CalendarType.MONTH)
            // Calendar.MONTH is zero-based, so January is passed as 0, and the month listener
            // writes the wheel's value back into the same field unchanged.
            updateDate(
                month = calendar.get(Calendar.MONTH)
            )
        }

        binding.dayPicker.apply {
            setColorBackground(colorBackground)
            setCalendarType(DatePicker.CalendarType.DAY)
            updateDate(
                day = calendar.get(Calendar.DAY_OF_MONTH)
            )
        }
    }

    private fun showDate(calendar: Calendar) {
        binding.dateTv.text = dateFormat.format(calendar.time)
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.btnContinue.startLoading()
        } else {
            binding.btnContinue.hideLoading()
        }
    }

    private fun onContinueClick(view: View) {
        dispatchEvent(AnalyticsEvent7.ChooseDateWhileCreatingWallet)
        dispatchMessage(SdkEvent.BirthdateContinueClick)

        proceed()

    }

    private fun proceed() {
        walletViewModel.refreshWallet()
    }

}
