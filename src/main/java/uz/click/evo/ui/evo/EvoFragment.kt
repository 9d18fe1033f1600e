package uz.click.evo.ui.evo

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import uz.click.evo.R
import uz.click.evo.data.enums.PromoType
import uz.click.evo.data.local.dto.promo.StayHomeData
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.CardSourceStatus
import uz.click.evo.ui.airticket.tickets.AirTicketsFormActivity
import uz.click.evo.ui.auth.AuthActivity
import uz.click.evo.ui.evo.adapter.CardAdapter
import uz.click.evo.ui.evo.adapter.OptionsAdapter
import uz.click.evo.ui.indoor.IndoorActivity
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity
import uz.click.evo.ui.myhome.add.MyHomeActivity
import uz.click.evo.ui.myqrcode.MyQrCodeActivity
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.click.evo.ui.navigator.ScreenFragmentType
import uz.click.evo.ui.promo.cashbacknotify.CashBackNotifyActivity
import uz.click.evo.ui.promo.promofromhome.FromHomeActivity
import uz.click.evo.ui.promo.promostay.StayHomePromoActivity
import uz.click.evo.ui.promo.promostay.promodetails.StayPromoRulesActivity
import uz.click.evo.ui.qrcodereader.QRReaderActivity
import uz.click.evo.ui.services.CategoryActivity
import uz.click.evo.ui.transfer.history.TransferHistoryActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.OnDialogCallback
import uz.click.evo.utils.layoutmanagers.stackcard.CardStackView
import uz.click.evo.utils.views.OptionalRecyclerView
import uz.click.evo.utils.views.RippleEvoButton

/**
 * Shows the card stack and the quick-operation grid. Each tap on an operation routes to an
 * activity, a view-model action or a navigator screen switch.
 */
class EvoFragment : BindingFragment<FragmentEvoBinding, EvoFragmentViewModel>(R.layout.fragment_evo) {

    var optionsAdapter by  autoCleared<OptionsAdapter>()
    var cardAdapter by  autoCleared<CardAdapter>()
    val navigationViewModel: NavigationViewModel by viewModel(NavigationViewModel::class.java)

    override val viewModel by viewModel(EvoFragmentViewModel::class.java)

    override fun initializeFragment(view: View, binding: FragmentEvoBinding, savedState: Bundle?) {
        init()
    }

    // обсервим нужную инфу
    private fun init() {
        viewModel.run {
            // promo highlight on the plus button
            startForegroundPromoTimer().observe(viewLifecycleOwner, PromoStateObserver(this@EvoFragment))
            // The adapter is attached before cardsList is observed and before loadCards() runs, so
            // the observer always has an adapter to fill.
            view?.findViewById<CardStackView>(R.id.rvCards)?.apply {
                this@EvoFragment.cardAdapter = CardAdapter((activity as Context), RegisterClickListener(this, this@EvoFragment))
                adapter = this@EvoFragment.cardAdapter
            }
            cardsList.observe(viewLifecycleOwner, Observer {
                // Card lists are shown only while the source status is LOCAL_WITH_BALANCE;
                // emissions under any other status are dropped, so the adapter keeps its previous
                // items.
                if(viewModel.status == CardSourceStatus.LOCAL_WITH_BALANCE){
                    cardAdapter.setItems(it, viewModel.status, true)
                }
            })
            loadCards()
            view?.findViewById<OptionalRecyclerView>(R.id.rvOptions)?.apply {
                this@EvoFragment.optionsAdapter = OptionsAdapter((activity as Context), OptionClickListener(this))
                adapter = this@EvoFragment.optionsAdapter
            }
            operations.observe(viewLifecycleOwner, Observer {
                optionsAdapter.setItems(it, needAnimation = true)
            })
            // The operations timer is started last, after the operations observer is registered.
            viewModel.runOperationsTimer()
        }
    }

    private inner class OptionClickListener(
        private val recyclerView: OptionalRecyclerView
    ) : OptionsAdapter.OptionAdapterListener {

        @SuppressLint("CheckResult", "WrongConstant")
        override fun onClickItemListener(operationType: FastOperationType) {
            when (operationType) {
                FastOperationType.FUNDS_REQUEST -> {
                    activity?.startActivity(Intent(activity!!, TransferHistoryActivity::class.java))
                }
                FastOperationType.PAY -> {
                    activity?.startActivity(Intent(activity, CategoryActivity::class.java))
                }
                FastOperationType.CLICK_PASS -> {
                    viewModel.checkClickPass()
                }
                FastOperationType.TRANSFER -> {
                    viewModel.openTransfer()
                }

                FastOperationType.INVOICE_LIST -> {
                    // The screen is cached, then the target fragment is set before the activity is
                    // told the drawer closed, so the close request switches to the chosen screen.
                    // The cast assumes the host is NavigatorActivity and throws otherwise.
                    cacheScreen()
                    navigationViewModel.currentFragment.value = ScreenFragmentType.INVOICE_FRAGMENT
                    (activity as NavigatorActivity).navigationClosed()
                    navigationViewModel.requestToCloseNavigation.call()
                }
                FastOperationType.INDOOR_PAY -> {
                    activity?.startActivity(Intent(activity, IndoorActivity::class.java))
                }
                FastOperationType.QR_SCANNER -> {
                    activity?.startActivity(Intent(activity, QRReaderActivity::class.java))
                }
                FastOperationType.FAVORITE -> {
                    cacheScreen()
                    navigationViewModel.currentFragment.value = ScreenFragmentType.FAVORITES_FRAGMENT
                    (activity as NavigatorActivity).navigationClosed()
                    navigationViewModel.requestToCloseNavigation.call()
                }
                FastOperationType.AUTO_PAYMENTS -> {
                    cacheScreen()
                    navigationViewModel.currentFragment.value = ScreenFragmentType.AUTO_PAYMENTS_FRAGMENT
                    (activity as NavigatorActivity).navigationClosed()
                    navigationViewModel.requestToCloseNavigation.call()
                }
                FastOperationType.MY_HOME -> {
                    startActivity(Intent(requireContext(), MyHomeActivity::class.java))
                }
                FastOperationType.TICKETS -> {
                    startActivity(Intent(requireContext(), AirTicketsFormActivity::class.java))
                }
                FastOperationType.STAY_HOME -> {
                    // let runs even when no STAY_HOME promo exists and the option is null; the
                    // StayHomeData check below filters that case out.
                    viewModel.promos?.firstOrNull { it.type == PromoType.STAY_HOME }?.option.let {
                        if (it is StayHomeData) {
                            // The flag is cleared before launching, so the rules screen appears
                            // only on the first open. The rules activity is started second so it
                            // sits on top of the promo screen.
                            if (Preferences.Promo.firstTimeOpenStayHomePromo) {
                                Preferences.Promo.firstTimeOpenStayHomePromo = false
                                activity?.startActivity(StayHomePromoActivity.getInstance(activity!!, it))
                                activity?.startActivity(Intent(activity, StayPromoRulesActivity::class.java))
                            } else {
                                activity?.startActivity(StayHomePromoActivity.getInstance(activity!!, it))
                            }

                        }
                    }
                }
                FastOperationType.MY_QR_CODE -> {
                    // filter on a null list gives null, so both "no cards loaded" and "no active
                    // cards" lead to the dialog.
                    if (viewModel.cardsList.value?.filter {
                            it.isActive
                        }.let { it == null || it.isEmpty() } ) {
                        val newFragment = requireFragmentManager().findFragmentByTag(EvoAlertDialog::class.java.name)

                        // This stops repeated taps from stacking several copies of the same dialog
                        // under one tag.
                        if (newFragment == null || !newFragment.isAdded || !newFragment.isVisible) {
                            val fragment = EvoAlertDialog.newInstance(
                                "",
                                getString(R.string.you_dont_have_active_cards),
                                true,
                                false,
                                getString(R.string.ok),
                                "",
                                null,
                                18f,
                                20f
                            )
                            // The callback is set after show(). The dialog's tag is the class
                            // name, which the lookup above relies on.
                            fragment.show(requireFragmentManager(), EvoAlertDialog::class.java.name)
                            fragment.let {
                                it.setCallback(object : OnDialogCallback {
                                    override fun onCancel() {}
                                    override fun onSuccess() {
                                        // The dialog is dismissed before PickCardTypeActivity
                                        // starts, so returning from adding a card does not show it
                                        // again.
                                        it.dismiss()
                                        startActivity(
                                            Intent(requireActivity(), PickCardTypeActivity::class.java)
                                        )
                                    }
                                })
                            }
                        }
                    } else {
                        // The intent is built from the list's context, but it is launched through
                        // the hosting activity.
                        requireActivity().startActivity(Intent(recyclerView.context, MyQrCodeActivity::class.java))
                    }
                }
                FastOperationType.FROM_HOME -> {
                    activity?.startActivity(Intent(activity, FromHomeActivity::class.java))
                }
                FastOperationType.CASH_BACK -> {
                    activity?.startActivity(Intent(activity, CashBackNotifyActivity::class.java))
                }
            }
        }
    }

    private inner class RegisterClickListener(
        private val view: CardStackView,
        private val activity: Fragment,
    ) : CardAdapter.RegisterCardClickListener {

        @SuppressLint("CheckResult")
        override fun onRegisterClick() {
            val intent = Intent(view.context, AuthActivity::class.java)
            view.context.startActivity(intent)
            // The hosting activity is finished after AuthActivity starts, so Back does not return
            // to this screen.
            activity.activity?.finish()
        }
    }


    /**
     * Toggles the promo highlight on the plus button. Work is posted to the button so it runs on
     * its message queue; if the view or button is already gone, the update is dropped.
     */
    private inner class PromoStateObserver(private val activity: EvoFragment) : Observer<Boolean> {
        override fun onChanged(promoActive: Boolean) {

            if (promoActive) {
                activity.view?.findViewById<RippleEvoButton>(R.id.rbPlus)?.post(ShowPromoRunnable(this))
            } else {
                activity.view?.findViewById<RippleEvoButton>(R.id.rbPlus)?.post(ClearPromoRunnable(this))
            }
        }

        private inner class ShowPromoRunnable(private val outer: PromoStateObserver) : Runnable {
            override fun run() {
                // The button is looked up again because the fragment view may have been destroyed
                // between posting and running.
                outer.activity.view?.findViewById<RippleEvoButton?>(R.id.rbPlus)?.apply{
                    enablePromo()
                }
            }

        }

        private inner class ClearPromoRunnable(private val outer: PromoStateObserver) : Runnable {
            override fun run() {
                outer.activity.view?.findViewById<RippleEvoButton?>(R.id.rbPlus)?.apply {
                    clearPromo()
                }
            }

        }

    }

    object AnimatedComeTitle1: ()->Unit{
        override fun invoke() {}
    }

    object AnimatedComeTitle2: ()->Unit{
        override fun invoke() {}
    }

    object AnimatedHideRippleButtons1: ()->Unit{
        override fun invoke() {}
    }

    private class  AnimatedHideRippleButtons2(private val action: () ->Unit): ()->Unit{
        override fun invoke() {
            action()
        }

    }

    object HideOperations1: ()->Unit{
        override fun invoke() {}
    }

    object HideOperations2: ()->Unit{
        override fun invoke() {}
    }

    @SuppressLint("CheckResult", "LongLogTag")
    override fun getLayoutWithBinding(binding: FragmentEvoBinding) {
        binding.execute {
            vm = viewModel
            cardsVisible = viewModel.cardsVisible
        }
    }


}
