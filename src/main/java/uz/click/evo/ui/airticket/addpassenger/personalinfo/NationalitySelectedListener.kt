package uz.click.evo.ui.airticket.addpassenger.personalinfo

import uz.click.evo.utils.views.EvoSpinner
import uz.myid.android.sdk.BookingInfo

class NationalitySelectedListener(
    private val fragment: AddPersonalInfoAirTicketFragment,
    private val list: List<BookingInfo>
) : EvoSpinner.ItemSelectedListener {

    /**
     * Position indexes the same list whose titles fill the spinner, so it maps to that entry's
     * value.
     */
    override fun onItemChosen(position: Int) {
        fragment.viewModel.setDeviceKey(list[position].value)
        fragment.viewModel.validateForm()
    }

    override fun onPlaceholderChosen() {
    }
}
