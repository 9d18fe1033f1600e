/*
 * Turns a tap on a card operation row into navigation or a view-model action for the card info
 * screen. onItemClicked first hides the keyboard, then switches on the operation: some branches
 * start another activity keyed by the current card's accountId or cardType, others call the
 * fragment's view model or fire its monitoring events, and the Visa lock branch goes through a
 * confirmation dialog first. All state comes from the fragment passed in: its host activity, its
 * child fragment manager and the card LiveData in its view model.
 */
package uz.click.evo.ui.mycards.cardinfo

import android.content.Context
import android.content.Intent
import com.app.basemodule.extensions.hideKeyBoard
import uz.click.evo.ui.mycards.addcard.AddCardActivity
import uz.click.evo.ui.mycards.cardinfo.adapter.CardOperationsAdapter
import uz.click.evo.ui.mycards.cardinfo.model.CardOperation
import uz.click.evo.ui.mycards.visa.cash.CashWithdrawalActivity
import uz.click.evo.ui.mycards.visa.dialog.DetailVirtualVisaDialog
import uz.click.evo.ui.mycards.visa.dialog.LockVirtualVisaDialog
import uz.click.evo.ui.mycards.wallet.activate.ActivateWalletActivity
import uz.click.evo.ui.myqrcode.MyQrCodeActivity
import uz.click.evo.ui.reports.ReportsActivity
import uz.click.evo.ui.services.CategoryActivity
import uz.click.evo.ui.transfer.TransferActivity
import uz.click.evo.ui.transfer.history.TransferHistoryActivity

class CardOperationClickListener(private val fragment: MyCardInfoFragment) : CardOperationsAdapter.CardOperationAdapterListener {
    override fun onItemClicked(item: CardOperation, position: Int) {
        fragment.activity?.hideKeyBoard()
        when (item) {
            CardOperation.ACTIVATE -> {
                // Branches that cast to MyCardInfoActivity and read card.value!! expect that host
                // and an already loaded card, while branches using card.value?.let start nothing
                // when the card is absent.
                fragment.activity?.startActivity(AddCardActivity.getIntent(fragment.activity as MyCardInfoActivity, fragment.viewModel.card.value!!.cardType))
            }
            CardOperation.TRANSFER -> {
                // TRANSFER and WALLET_TRANSFER open the same transfer history screen for the
                // card's account.
                fragment.activity?.startActivity(Intent(TransferHistoryActivity.getInstance(fragment.activity as MyCardInfoActivity, fragment.viewModel.card.value!!.accountId)))
            }
            CardOperation.REPORTS -> {
                fragment.viewModel.card.value?.let {
                    fragment.activity?.startActivity(ReportsActivity.getInstance(fragment.activity!!, it.accountId))
                }
            }
            CardOperation.PAYMENT -> {
                fragment.activity?.startActivity(Intent(CategoryActivity.getInstance(fragment.activity as MyCardInfoActivity, fragment.viewModel.card.value!!.accountId)))
            }
            CardOperation.WALLET_TRANSFER -> {
                fragment.activity?.startActivity(Intent(TransferHistoryActivity.getInstance(fragment.activity as MyCardInfoActivity, fragment.viewModel.card.value!!.accountId)))
            }
            CardOperation.WALLET_REPLENISHMENT -> {
                // Replenishment is left to the view model; nothing is started from here.
                fragment.viewModel.walletReplenishmentClicked()
            }
            CardOperation.WALLET_REPORTS -> {
                fragment.viewModel.card.value?.let {
                    fragment.activity?.startActivity(ReportsActivity.getInstance(fragment.activity!!, it.accountId))
                }
            }
            CardOperation.WALLET_PAYMENT -> {

                fragment.activity?.startActivity(Intent(CategoryActivity.getInstance(fragment.activity as MyCardInfoActivity, fragment.viewModel.card.value!!.accountId)))
            }
            CardOperation.WALLET_CLOSE -> {
                fragment.viewModel.onWalletCloseClick()
            }
            CardOperation.WALLET_RATES -> {
                fragment.viewModel.onWalletRateClicked()
            }
            CardOperation.ENABLE_MONITORING -> {
                // This only fires the monitoringOn event; any confirmation is up to whatever
                // observes that event.
                fragment.viewModel.monitoringOn.call()
            }
            CardOperation.DISABLE_MONITORING -> {
                fragment.viewModel.monitoringOff.call()
            }
            CardOperation.DELETE -> {
                fragment.viewModel.onDeleteClick()
            }
            CardOperation.WALLET_ACTIVATE -> {
                fragment.activity?.startActivity(Intent(ActivateWalletActivity.getInstance(fragment.activity as MyCardInfoActivity, fragment.viewModel.card.value!!.accountId)))
                // Finishing the host right after starting activation takes the card info screen
                // off the back stack, so going back does not return to it.
                fragment.activity?.finish()
            }
            CardOperation.VISA_INFO_CARD -> {
                val dialogFragment = DetailVirtualVisaDialog()
                dialogFragment.show(fragment.childFragmentManager, DetailVirtualVisaDialog::class.java.name)
            }
            CardOperation.VISA_LOCK -> {
                val dialog = LockVirtualVisaDialog()
                // Locking runs only when the user confirms in the dialog, whereas unlocking below
                // calls the view model straight away.
                dialog.setOnClickEventListener(object : LockVirtualVisaDialog.OnClickEventListener {
                    override fun onClickLock() {
                        fragment.viewModel.cardLock()
                    }
                })
                dialog.show(fragment.childFragmentManager, LockVirtualVisaDialog::class.java.name)
            }
            CardOperation.VISA_UNLOCK -> {
                fragment.viewModel.cardUnLock()
            }
            CardOperation.VISA_REPLENISHMENT -> {
                // With no card loaded, the method returns without starting the transfer screen.
                if (fragment.viewModel.card.value == null) return
                val card = fragment.viewModel.card.value!!
                fragment.activity?.let { activity ->
                    val i = Intent(activity as Context, TransferActivity::class.java)
                    // The transfer screen gets the account only through the ACCOUNT_ID string
                    // extra.
                    i.putExtra("ACCOUNT_ID", card.accountId)
                    activity.startActivity(i)
                }
            }
            CardOperation.VISA_HISTORY -> {
                fragment.viewModel.card.value?.let {
                    fragment.activity?.startActivity(ReportsActivity.getInstance(fragment.activity!!, it.accountId))
                }
            }
            CardOperation.VISA_WITHDRAWAL -> {
                // Withdrawal starts with no card or account data in the intent.
                fragment.activity?.startActivity(Intent(fragment.activity as Context, CashWithdrawalActivity::class.java))
            }
            CardOperation.MY_QRCODE -> {
                val accountId = fragment.viewModel.card.value?.accountId
                fragment.activity?.startActivity(accountId?.let { MyQrCodeActivity.getInstance(fragment.requireActivity(), it, true) })
            }
            else -> {

            }
        }
    }
}
