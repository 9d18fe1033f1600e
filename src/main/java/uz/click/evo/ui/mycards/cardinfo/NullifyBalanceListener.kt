/*
 * Handles the three choices of the nullify-balance dialog that NullifyBalanceObserver opens:
 * donate, pick up or spend the wallet balance. Donate and spend launch CategoryActivity for the
 * current card's account and then dismiss the dialog held in the fragment's nullifyDialog field.
 * Pick up leaves that dialog open and shows an info dialog on top of it.
 */
package uz.click.evo.ui.mycards.cardinfo

import com.app.basemodule.extensions.formatDecimals
import uz.click.evo.R
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.ui.mycards.cardinfo.dialog.WalletBalanceNullifyOperationsListener
import uz.click.evo.ui.mycards.cardinfo.dialog.WalletInfoDialog
import uz.click.evo.ui.services.CategoryActivity
import android.content.Intent

class NullifyBalanceListener(private val observer: NullifyBalanceObserver): WalletBalanceNullifyOperationsListener{
    override fun onDonate() {
        // Needs a card in the view model, since the !! throws without one, and a host activity
        // that is a MyCardInfoActivity for the cast to succeed.
        observer.fragment
            .activity
            ?.startActivity(
                CategoryActivity.getInstanceForCharity(
                    observer.fragment.activity as MyCardInfoActivity,
                    18,
                    (observer.fragment.viewModel.card.value!! as CardDto)
                        .accountId
                )
            )
        observer.fragment.nullifyDialog?.dismiss()
    }

    override fun onPickUp() {
        // The description is the balance label, the formatted balance and the abbreviation,
        // separated by spaces.
        val notifyDialog = WalletInfoDialog.newInstance(
                description = "${observer.fragment.getString(R.string.wallet_balance)} " +
                        "${(observer.fragment.viewModel.card.value as CardDto).balance?.formatDecimals()} " +
                        observer.fragment.getString(R.string.abbr),
                errorMessage = observer.fragment.getString(R.string.get_wallet_balance_info),
                actionText = observer.fragment.getString(R.string.detailed_info),
                exitText = observer.fragment.getString(R.string.close)
        )
        notifyDialog.show(observer.fragment.childFragmentManager, "")
        // This action button closes only the info dialog; the nullify dialog beneath it stays
        // open.
        notifyDialog.callback = PickUpWalletCallback(notifyDialog)
    }

    override fun onSpend() {
        observer.fragment
            .activity
            ?.startActivity(
                Intent(
                    CategoryActivity.getInstance(
                        observer.fragment.activity as MyCardInfoActivity,
                        (observer.fragment.viewModel.card.value!! as CardDto)
                            .accountId
                    )
                )
            )
        observer.fragment.nullifyDialog?.dismiss()
    }
}
