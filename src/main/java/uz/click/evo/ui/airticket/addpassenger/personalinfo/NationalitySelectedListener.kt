/*
 * Maps a nationality spinner choice to its value in the fragment's view model and revalidates the
 * form.
 */
package uz.click.evo.ui.airticket.addpassenger.personalinfo

import uz.click.evo.utils.views.EvoSpinner
import uz.click.evo.data.remote.response.airticket.Nationality

class NationalitySelectedListener(
    private val fragment: AddPersonalInfoAirTicketFragment,
    private val list: List<Nationality>
) : EvoSpinner.ItemSelectedListener {

    override fun onItemChosen(position: Int) {
        // The position indexes the same list whose titles were given to the spinner, so both must
        // keep the same order.
        fragment.viewModel.deviceKey = list[position].value
        fragment.viewModel.validateForm()
    }

    /**
     * Choosing the placeholder leaves deviceKey unchanged and triggers no validation.
     */
    override fun onPlaceholderChosen() {
    }
}
