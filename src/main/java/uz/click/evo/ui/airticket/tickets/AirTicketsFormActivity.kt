/*
 * Collects an air-ticket search and opens the schedules screen with it: origin and destination
 * airport, a departure date, an optional return date and passenger counts. Each click is forwarded
 * to AirTicketSearchViewModel, and LiveData observers registered in initContent redraw the views,
 * so the form state lives in the view model. Location and permission callbacks from the base class
 * store coordinates, ask the view model to resolve a city, then run pendingAction. That swappable
 * callback lets a departure-airport tap resume after the location work finishes or fails. Dialogs
 * are looked up by class-name tag so a tap does not open a second copy while one is visible.
 */
package uz.click.evo.ui.airticket.tickets

import androidx.core.view.isVisible

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import java.text.SimpleDateFormat
import java.util.Locale
import uz.click.evo.ui.airticket.schedules.AirTicketSchedulesActivity
import uz.click.evo.ui.airticket.tickets.dialog.AddPassengersDialog
import uz.click.evo.ui.airticket.tickets.dialog.PickAirWayDialog
import uz.click.evo.ui.airticket.tickets.dialog.SelectDateDialog
import uz.myid.android.sdk.AirTicketSearchViewModel
import uz.click.evo.data.remote.response.airticket.AirWaysItem
import uz.myid.android.sdk.AnimRes
import uz.myid.android.sdk.ActivityAirTicketsFormBinding
import uz.myid.android.sdk.LocationSource2
import uz.myid.android.sdk.StringRes
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show

class AirTicketsFormActivity : Hilt_AirTicketsFormActivity<ActivityAirTicketsFormBinding>(ActivityAirTicketsFormBinding::inflate) {

    private val searchViewModel by viewModels<AirTicketSearchViewModel>()

    /**
     * Callback run by the location, permission and settings hooks below. It starts as a no-op and
     * is reassigned in initContent, onDepartureClick and showDeparturePicker.
     */
    private var pendingAction: () -> Unit = ::doNothingAction

    /**
     * The same millis render as day-month-year on screen and as year-month-day in the schedules
     * intent.
     */
    private val displayDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    private val apiDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())


    override fun initContent(savedInstanceState: Bundle?) = with(binding) {
        enterBottomToTopAnimation(AnimRes.enterFromBottom)

        btnClose.setOnClickListener(::onCloseClick)
        btnBack.setOnClickListener(::onBackClick)

        btnAddReturnDate.setOnClickListener(::onSwapClick)
        btnSubmit.setOnClickListener(::onSubmitClick)
        searchViewModel.pickerVisible.observe(this@AirTicketsFormActivity, ::toggleTabs)

        btnRefresh.setOnClickListener(::onRefreshClick)
        btnClearReturnDate.setOnClickListener(::onClearReturnDateClick)
        searchViewModel.showPickerEvent.observe(this@AirTicketsFormActivity, ::showRangeDatePicker)

        // Both hints show today's date in display format, visible only while the fields are empty.
        tvDepartureDate.hint = displayDateFormat.format(System.currentTimeMillis())
        tvReturnDate.hint = displayDateFormat.format(System.currentTimeMillis())
        // The startDate observer writes into tvDepartureDate and the endDate observer into
        // tvReturnDate, despite the handler names.
        searchViewModel.startDate.observe(this@AirTicketsFormActivity, ::updateReturnDateText)
        searchViewModel.endDate.observe(this@AirTicketsFormActivity, ::updateDepartureDateText)
        // This prefills the departure date with the current time when none is set yet. The startDate observer
        // registered above renders it.
        if (searchViewModel.startDate.value == null) {
            searchViewModel.setStartDate(System.currentTimeMillis())
        }
        searchViewModel.hasBothItems.observe(this@AirTicketsFormActivity, ::toggleSection)
        searchViewModel.hasDateError.observe(this@AirTicketsFormActivity, ::toggleSpinner)

        btnSwapItems.setOnClickListener(::onCancelClick)
        searchViewModel.departureItem.observe(this@AirTicketsFormActivity, ::updateOriginText)
        searchViewModel.returnItem.observe(this@AirTicketsFormActivity, ::updateDestinationText)
        searchViewModel.startDateResult.observe(this@AirTicketsFormActivity, ::showSingleDatePicker)

        // Resets the pending callback to a no-op each time the content is initialised.
        pendingAction = ::doNothingReturnAction
        departureContainer.setOnClickListener(::onDepartureClick)
        destinationContainer.setOnClickListener(::showReturnAirportPicker)
        passengersContainer.setOnClickListener(::showAddPassengersDialog)
        searchViewModel.formVisibleEvent.observe(this@AirTicketsFormActivity, ::updatePassengersText)
        searchViewModel.canSearch.observe(this@AirTicketsFormActivity, ::toggleProgress)

        btnSearch.setOnClickListener(::openSchedules)
    }

    /**
     * Latitude is kept in minPrice and longitude in maxPrice, and requestCityForLocation reads
     * them back from there. The pending callback runs immediately only for sources other than
     * LOCATION_FROM_GPS.
     */
    override fun onLocationUpdated(latitude: Double, longitude: Double, source: LocationSource2) {
        searchViewModel.minPrice = latitude
        searchViewModel.maxPrice = longitude
        requestCityForLocation()

        if (source != LocationSource2.LOCATION_FROM_GPS) {
            pendingAction.invoke()
        }
    }

    /**
     * Runs the pending callback on failure too, so a waiting departure picker still opens without
     * a resolved city.
     */
    override fun onLocationFailed() = pendingAction.invoke()

    private fun doNothingAction() {
    }

    private fun doNothingCallbackAction() {
    }

    private fun doNothingReturnAction() {
    }

    /**
     * Does nothing unless both coordinates are stored. They are narrowed to Float before
     * resolveLocation is called with the fixed "RU" argument and this activity.
     */
    private fun requestCityForLocation() {
        val lat = searchViewModel.minPrice ?: return
        val lng = searchViewModel.maxPrice ?: return

        searchViewModel.resolveLocation(lat.toFloat(), lng.toFloat(), "RU", this)
    }

    /**
     * Both branches are base-class flows whose outcomes come back through the overrides below,
     * most of which resume pendingAction.
     */
    private fun loadAirports() {
        if (isLocationAvailable) {
            prepareLocationSettings()
        } else {
            requestLocationPermission()
        }
    }

    override fun showPermissionRationale() = pendingAction.invoke()

    override fun onPermissionDialogHidden() = pendingAction.invoke()

    override fun onSettingsSatisfied() = pendingAction.invoke()

    /**
     * When location settings are disabled, this asks for the last known location rather than
     * resuming pendingAction directly.
     */
    override fun onLocationSettingsDisabled() = fetchLastLocation()

    /**
     * btnAddReturnDate opens the return-date picker through the view model. The handlers below
     * likewise map one button to one view-model call.
     */
    private fun onSwapClick(view: View) {
        searchViewModel.openPicker()
    }

    private fun onClearReturnDateClick(view: View) {
        searchViewModel.requestPickerShow()
    }

    private fun onSubmitClick(view: View) {
        searchViewModel.closePicker()
    }

    private fun onRefreshClick(view: View) {
        searchViewModel.onDateConfirmed()
    }

    private fun onCancelClick(view: View) {
        searchViewModel.swapItems()
    }

    private fun onCloseClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * pickerVisible true means a return date is in use, so the clear button replaces the add
     * button. recalculateState then refreshes the derived flags.
     */
    private fun toggleTabs(value: Boolean) {
        if (value) {
            binding.btnAddReturnDate.hide()
            binding.btnClearReturnDate.show()
        } else {
            binding.btnAddReturnDate.show()
            binding.btnClearReturnDate.hide()
        }

        searchViewModel.recalculateState()
    }

    private fun toggleSection(value: Boolean) {
        if (value) {
            binding.btnSwapItems.show()
        } else {
            // invisible rather than hide, so the swap button keeps its layout space when only one
            // airport is chosen.
            binding.btnSwapItems.invisible()
        }
    }

    private fun toggleSpinner(value: Boolean) {
        if (value) {
            binding.tvDateError.show()
        } else {
            binding.tvDateError.hide()
        }
    }

    /**
     * canSearch gates the search button. openSchedules still checks its own inputs for null.
     */
    private fun toggleProgress(value: Boolean) {
        if (value) {
            binding.btnSearch.enable()
        } else {
            binding.btnSearch.disable()
        }
    }

    /**
     * The Boolean is ignored; counts are read straight from the view model and zero counts are
     * skipped. With adults 2, children 0 and infants 1, the text is the adults phrase and the
     * infants phrase, each followed by a space. If all counts are zero, the text is empty.
     */
    private fun updatePassengersText(value: Boolean) {
        val adults = searchViewModel.adultsCount.value ?: 0
        val children = searchViewModel.childrenCount.value ?: 0
        val infants = searchViewModel.infantsCount.value ?: 0

        val stringBuilder = StringBuilder()
        if (adults > 0) stringBuilder.append(getString(StringRes.adultsCountFormat, adults.toString())).append(" ")
        if (children > 0) stringBuilder.append(getString(StringRes.childrenCountFormat, children.toString())).append(" ")
        if (infants > 0) stringBuilder.append(getString(StringRes.infantsCountFormat, infants.toString())).append(" ")
        binding.tvPassengers.text = stringBuilder.toString()
    }

    /**
     * A null item clears both the city and the code.
     */
    private fun updateOriginText(value: AirWaysItem?) {
        binding.tvOriginCity.text = value?.city.orEmpty()
        binding.tvOriginCode.text = value?.code.orEmpty()
    }

    private fun updateDestinationText(value: AirWaysItem?) {
        binding.tvDestinationCity.text = value?.city.orEmpty()
        binding.tvDestinationCode.text = value?.code.orEmpty()
    }

    /**
     * Observed on startDate; a null value clears the departure field.
     */
    private fun updateReturnDateText(value: Long?) {
        if (value != null) {
            binding.tvDepartureDate.setText(displayDateFormat.format(value))
        } else {
            binding.tvDepartureDate.setText("")
        }
    }

    private fun updateDepartureDateText(value: Long?) {
        if (value != null) {
            binding.tvReturnDate.setText(displayDateFormat.format(value))
        } else {
            binding.tvReturnDate.setText("")
        }
    }

    /**
     * Triggered by startDateResult and opened in single-date mode with only the current start
     * date.
     */
    private fun showSingleDatePicker(value: Long?) {
        val tag = SelectDateDialog::class.java.name
        val existingFragment = supportFragmentManager.findFragmentByTag(tag)
        if (existingFragment?.isAdded == true && existingFragment.isVisible) return

        val singleDialog = SelectDateDialog.create(startDate = searchViewModel.startDate.value, singleDate = true)
        singleDialog.show(supportFragmentManager, tag)
        // pickerVisible is set before the dates are stored, so the recalculateState triggered
        // through toggleTabs runs against the previous dates.
        singleDialog.setListener { start, end ->
            searchViewModel.pickerVisible.value = end != null
            searchViewModel.setStartDate(start)
            searchViewModel.setEndDate(end)
        }
    }

    private fun showRangeDatePicker(value: Boolean) {
        val tag = SelectDateDialog::class.java.name
        val existingFragment = supportFragmentManager.findFragmentByTag(tag)
        if (existingFragment?.isAdded == true && existingFragment.isVisible) return

        val initialStart = searchViewModel.startDate.value
        val initialEnd = searchViewModel.endDate.value
        val rangeDialog = SelectDateDialog.create(startDate = initialStart, endDate = initialEnd)
        rangeDialog.show(supportFragmentManager, tag)
        // Here the dates are stored first and pickerVisible last, so the recalculation triggered
        // through toggleTabs sees the new range. A null end turns return-date mode off.
        rangeDialog.setListener { start, end ->
            searchViewModel.setStartDate(start)
            searchViewModel.setEndDate(end)
            searchViewModel.pickerVisible.value = end != null
        }
    }

    private fun onDepartureClick(view: View) {
        val tag = PickAirWayDialog::class.java.name
        val existingFragment = supportFragmentManager.findFragmentByTag(tag)

        if (existingFragment?.isAdded == true && existingFragment.isVisible) {
            return
        }

        // A missing or blank resolved city sends the tap through the location flow, with
        // showDeparturePicker queued to open the picker once that flow resolves.
        val cityName = searchViewModel.cityName.value?.trim()

        if (cityName.isNullOrEmpty()) {
            pendingAction = ::showDeparturePicker
            loadAirports()
        } else {
            pendingAction = ::doNothingCallbackAction

            // isDepartureMode on the view model records which of the two airport pickers is open,
            // since both use the same dialog class and tag.
            searchViewModel.isDepartureMode = true
            PickAirWayDialog
                .newInstance(getString(StringRes.departureAirportTitle))
                .show(supportFragmentManager, PickAirWayDialog::class.java.name)
        }
    }

    private fun showReturnAirportPicker(view: View) {
        val tag = PickAirWayDialog::class.java.name
        val existingFragment = supportFragmentManager.findFragmentByTag(tag)

        if (existingFragment?.isAdded == true && existingFragment.isVisible) {
            return
        }

        // Unlike the departure picker, the destination picker never waits for a location.
        searchViewModel.isDepartureMode = false
        PickAirWayDialog
            .newInstance(getString(StringRes.destinationAirportTitle))
            .show(supportFragmentManager, PickAirWayDialog::class.java.name)
    }

    private fun showDeparturePicker() {
        // Clears the pending callback first, so later location or permission callbacks do not
        // reopen the picker.
        pendingAction = ::doNothingCallbackAction
        val tag = PickAirWayDialog::class.java.name
        val existingFragment = supportFragmentManager.findFragmentByTag(tag)
        if (existingFragment?.isAdded == true && existingFragment.isVisible) {
            return
        }

        searchViewModel.isDepartureMode = true
        PickAirWayDialog
            .newInstance(getString(StringRes.departureAirportTitle))
            .show(supportFragmentManager, PickAirWayDialog::class.java.name)
    }

    private fun showAddPassengersDialog(view: View) {
        val tag = AddPassengersDialog::class.java.name
        val existingFragment = supportFragmentManager.findFragmentByTag(tag)
        if (existingFragment?.isAdded == true && existingFragment.isVisible) {
            return
        }

        val dialog = AddPassengersDialog()
        // On dismiss, the derived state is recalculated, then true is posted to formVisibleEvent,
        // whose observer redraws the passengers text.
        dialog.setOnDismissListener(object : AddPassengersDialog.OnDismissListener {
            override fun onDismiss() {
                searchViewModel.recalculateState()
                searchViewModel.formVisibleEvent.value = true
            }
        })
        dialog.show(supportFragmentManager, tag)
    }

    /**
     * Returns silently if either airport or the departure date is missing. Passenger counts
     * default to 0.
     */
    private fun openSchedules(view: View) {
        val departure = searchViewModel.departureItem.value ?: return
        val destination = searchViewModel.returnItem.value ?: return

        val departDate = searchViewModel.startDate.value ?: return
        // A return date is sent only when return mode is on and an end date exists. If
        // pickerVisible is true but endDate is null, returnDate is null.
        val returnDate = if (searchViewModel.pickerVisible.value == true && searchViewModel.endDate.value != null) {
            apiDateFormat.format(searchViewModel.endDate.value)
        } else null

        val adults = searchViewModel.adultsCount.value ?: 0
        val children = searchViewModel.childrenCount.value ?: 0
        val infants = searchViewModel.infantsCount.value ?: 0

        val intent = AirTicketSchedulesActivity.createIntent(
            context = this,
            from = departure,
            to = destination,
            date = apiDateFormat.format(departDate),
            returnDate = returnDate,
            adultCount = adults,
            childCount = children,
            infantCount = infants
        )
        startActivity(intent)
    }
}
