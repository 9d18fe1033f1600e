/*
 * Builds a fixed list of four support categories and publishes it through LiveData for a screen to
 * observe. Each category pairs a type key with a localized label and an icon.
 */
package uz.click.evo.ui.settings.support

import android.content.Context
import androidx.lifecycle.MutableLiveData
import uz.click.evo.R
import uz.click.evo.core.base.BaseViewModel

class TechnicalSupportViewModel : BaseViewModel() {

    val listSupportCategory = MutableLiveData<List<TicketDto>>()

    fun updateSupportCategories(context: Context) {
        // postValue may be called from any thread, and the list reaches observers on the main
        // thread.
        listSupportCategory.postValue(
            listOf(
                TicketDto("REGISTRATION", context.getString(R.string.ticket_registration), R.drawable.ic_reg_support_svg),
                TicketDto("PAY", context.getString(R.string.ticket_pay), R.drawable.ic_payment_support),
                TicketDto("BALANS", context.getString(R.string.ticket_balans), R.drawable.ic_balans_support),
                TicketDto("OTHER", context.getString(R.string.ticket_other), R.drawable.ic_other_support)
            )
        )
    }
}
