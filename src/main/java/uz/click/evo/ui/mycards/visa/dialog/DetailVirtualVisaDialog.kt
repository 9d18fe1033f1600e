/*
 * Shows a dialog with the selected virtual card's details, driven by a CardsViewModel9 shared with
 * the host activity. Tapping the action button asks the view model to refresh the selected card.
 * Its loading LiveData toggles the button's spinner, and any emission of its loaded LiveData
 * closes the dialog. The card LiveData fills in the formatted card number, and tapping that
 * number's container pushes the last non-empty number into the phone LiveData.
 */
package uz.click.evo.ui.mycards.visa.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import uz.myid.android.sdk.AmountFormatter
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.CardsViewModel9
import uz.myid.android.sdk.DialogCardDetailBinding
import uz.myid.android.sdk.ResourceIds
import uz.myid.android.sdk.StyleIds
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show

class DetailVirtualVisaDialog : Hilt_DetailVirtualVisaDialog<DialogCardDetailBinding>(
    DialogCardDetailBinding::inflate
) {

    /**
     * activityViewModels returns the same instance that the host activity and its other fragments
     * use, so values written here are visible to them.
     */
    val cardsViewModel: CardsViewModel9 by activityViewModels()

    override fun getTheme(): Int = StyleIds.dialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true

        binding.apply {
            closeButton.setOnClickListener {
                dismiss()
            }

            actionButton.setOnClickListener {
                cardsViewModel.refreshSelectedCard()
            }

            titleText.text = getString(ResourceIds.virtualCardTitle, cardsViewModel.getPhonePrefix())

            cardsViewModel.getLoadingLive().observe(this@DetailVirtualVisaDialog) { loading ->
                if (loading) actionButton.showLoading()
                else actionButton.hideLoading()
            }

            cardsViewModel.getLoadedLive().observe(this@DetailVirtualVisaDialog) {
                dismiss()
            }

            // The container stays invisible, keeping its layout space, until a non-empty number
            // arrives.
            cardNumberContainer.invisible()

            // Holds the last non-empty number. It shadows the binding view of the same name, so
            // inside apply the view is reached as this.cardNumberText.
            var cardNumberText = ""
            cardsViewModel.getCardsLive().observe(viewLifecycleOwner) { number ->

                if (number.isEmpty()) {
                    this.cardNumberText.text = ""
                    cardNumberContainer.invisible()
                } else {
                    cardNumberText = number
                    this.cardNumberText.text = getString(ResourceIds.cardNumberTemplate, AmountFormatter.formatCardNumber(number))
                    cardNumberContainer.show()
                }
            }
            cardNumberContainer.setOnClickListener {
                if (cardNumberText.isNotEmpty()) cardsViewModel.getPhoneLive().value = cardNumberText
            }
        }
    }

    override fun configureWindow(dialog: Dialog?) {
        // Both system bars get the same colour; the null theme argument resolves it without a
        // theme.
        dialog?.window?.statusBarColor = ResourcesCompat.getColor(
            resources, ColorRes.systemBarColor, null
        )
        dialog?.window?.navigationBarColor = ResourcesCompat.getColor(
            resources, ColorRes.systemBarColor, null
        )
    }


}
