/*
 * Shows the details screen for one card: the card view, a horizontal strip of card operations and
 * a vertical list of this month's payments. Card and operation state comes from
 * MyCardInfoViewModel, which is scoped to the host activity and so shared with it. Payment history
 * comes from a ReportsListViewModel scoped to this fragment. Each card emission points the history
 * query at that card's account and reloads it from the first page. Other view-model events open
 * dialogs, start activities, show toasts or finish the activity, and all wiring happens in
 * onViewCreated.
 */
package uz.click.evo.ui.mycards.cardinfo

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.scrollScale
import com.app.basemodule.extensions.show
import com.app.basemodule.extensions.toastSH
import com.google.gson.Gson
import java.util.Calendar
import kotlinx.android.synthetic.main.fragment_my_card.*
import uz.click.evo.R
import uz.click.evo.core.base.BaseActivity
import uz.click.evo.data.enums.CardType
import uz.click.evo.data.local.entity.WalletRate
import uz.click.evo.data.remote.response.report.PaymentItem
import uz.click.evo.ui.mycards.cardinfo.adapter.CardOperationsAdapter
import uz.click.evo.ui.mycards.cardinfo.dialog.WalletInfoDialog
import uz.click.evo.ui.mycards.cardinfo.dialog.WalletNullifyBalanceDialog
import uz.click.evo.ui.mycards.cardinfo.dialog.WalletRatesDialog
import uz.click.evo.ui.mycards.wallet.replenishment.PickReplenishmentTypeActivity
import uz.click.evo.ui.reports.adapter.ReportPaymentsAdapter
import uz.click.evo.ui.reports.details.ReportDetailsActivity
import uz.click.evo.ui.reports.listreports.ReportsListViewModel
import uz.click.evo.ui.reports.model.MonitoringItemShow
import uz.click.evo.ui.settings.SettingsCategoryActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.views.CardNameEditListener
import uz.click.evo.utils.views.OptionalRecyclerView
import uz.click.evo.utils.views.StartSnapHelper

/**
 * The dialog fields are public, so code outside the class can assign them; closeAllDialogs
 * dismisses whichever of them are set.
 */
class MyCardInfoFragment : Fragment() {

    /**
     * Obtained through ViewModelProvider(requireActivity()), so the host activity and its other
     * fragments see the same instance; reading it before onViewCreated throws because it is
     * lateinit.
     */
    lateinit var viewModel: MyCardInfoViewModel

    /**
     * Scoped to this fragment, so its account, date range and paging state last only as long as
     * the fragment.
     */
    private lateinit var reportsViewModel: ReportsListViewModel

    /**
     * Each stays null until assigned; every dismiss below goes through ?., so a dialog that was
     * never shown is skipped.
     */
    var monitoringOnDialog: EvoAlertDialog? = null
    var monitoringOffDialog: EvoAlertDialog? = null
    var walletCloseInfoDialog: WalletInfoDialog? = null
    var walletFreezeInfoDialog: WalletInfoDialog? = null
    var closeInactiveWalletInfoDialog: WalletInfoDialog? = null
    var nullifyDialog: WalletNullifyBalanceDialog? = null
    /**
     * Filled from two sources: setCard on each card emission and setItems on each operations
     * emission.
     */
    lateinit var operationsAdapter: CardOperationsAdapter

    private lateinit var paymentsAdapter: ReportPaymentsAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_my_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(requireActivity()).get(MyCardInfoViewModel::class.java)
        reportsViewModel = ViewModelProvider(this).get(ReportsListViewModel::class.java)

        operationsAdapter = CardOperationsAdapter(requireContext())


        with(requireView().findViewById<OptionalRecyclerView>(R.id.rvOperations)) {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            StartSnapHelper().attachToRecyclerView(this)
            adapter = operationsAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        viewModel.card.observe(viewLifecycleOwner, Observer { card ->
            operationsAdapter.setCard(viewModel.card.value)

            // Load history from the first day of the current month up to now
            reportsViewModel.apply {
                setAccountId(card.accountId)
                // setTo must run before the day is moved, because both bounds come from the same
                // mutable Calendar. The start is moved to midnight on the 1st: at the 15th, 14:30
                // the range is the 1st, 00:00 to the 15th, 14:30.
                val currentTime = Calendar.getInstance()
                setTo(currentTime.timeInMillis)
                currentTime.set(Calendar.DAY_OF_MONTH, 1)
                currentTime.set(Calendar.HOUR_OF_DAY, 0)
                currentTime.set(Calendar.MINUTE, 0)
                currentTime.set(Calendar.SECOND, 0)
                currentTime.set(Calendar.MILLISECOND, 0)
                setFrom(currentTime.timeInMillis)
                getFirstHistoryItems()
            }

            viewModel.setAdapterMode(card)

            // Posting the card's default flag drives the isMainCard observer registered below,
            // which picks the main-card label and icon.
            viewModel.isMainCard().postValue(card.defaultCard)

            operationsAdapter.notifyDataSetChanged()

            // A cardStatus above zero shows the main-card toggle; zero or a negative status hides
            // it.
            if (card.cardStatus > 0) {
                llMainCard.show()
            } else {
                llMainCard.hide()
            }

            cvMyCard.setCardEntity(card)
        })

        viewModel.operations.observe(viewLifecycleOwner, Observer { items ->
            operationsAdapter.setItems(items)
        })

        llMainCard.setOnClickListener {
            viewModel.changeDefaultCard()
        }

        // Requires the host to be a BaseActivity; any other host makes this cast throw when the
        // event fires.
        viewModel.noSuchMethodEvent.observe(this, Observer {
            (activity as BaseActivity).showErrorDialog(getString(R.string.main_card_hint))
        })

        // Sets the checked label and icon directly, the same as the isMain branch below, without
        // going through isMainCard.
        viewModel.defaultCardChanged.observe(this, Observer {
            tvMainCard.text = context?.getString(R.string.main_card)
            ivMainCard.setImageResource(R.drawable.ic_success_add_card)
        })

        viewModel.cardRemoved.observe(this, CardRemovedObserver(this))

        viewModel.isMainCard().observe(viewLifecycleOwner, Observer { isMain ->
            if (isMain) {
                tvMainCard.text = context?.getString(R.string.main_card)
                ivMainCard.setImageResource(R.drawable.ic_success_add_card)
            } else {
                tvMainCard.text = context?.getString(R.string.choose_as_main_card)
                ivMainCard.setImageResource(R.drawable.ic_success_add_card_unchecked)
            }
        })

        // A back press while the card name is being edited drops the edit instead of leaving it
        // open.
        viewModel.backPressed.observe(this, Observer {
            cvMyCard.cancelEditing()
        })

        viewModel.lockCardEvent.observe(this, Observer {
            activity?.finish()
        })

        appBar.scrollScale(toolbar)

        operationsAdapter.setListener(CardOperationListener(this))

        val listner = object : ReportPaymentsAdapter.Listner {
            override fun onItemClick(item: PaymentItem) {
                activity?.let {
                    val intent = Intent(activity, ReportDetailsActivity::class.java)
                    // The details screen must read the payment back from JSON under this same
                    // extra key.
                    intent.putExtra("EXTRA_PAYMENT_ITEM", Gson().toJson(item))
                    it.startActivity(intent)
                }
            }

            override fun loadMore() {
                reportsViewModel.getNextPageHistoryItems()
            }

            override fun onMonitoringTurnOn() {
                // activity!! throws if the fragment is detached when the prompt is tapped.
                startActivity(
                    SettingsCategoryActivity.getInstance(
                        activity!!,
                        SettingsCategoryActivity.TAG_FRAGMENT_MONITORING
                    )
                )
            }

            override fun onMonitoringTurnOnCancel() {
                reportsViewModel.cancelShowMonitoringItem()
            }
        }

        paymentsAdapter = ReportPaymentsAdapter(listner)

        with(view.findViewById<RecyclerView>(R.id.rvPayments)) {
            adapter = paymentsAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }

        reportsViewModel.historyItems.observe(viewLifecycleOwner, Observer {
            // The copy lets the first element be removed without changing the list held by the
            // LiveData.
            val oldDatas = ArrayList<Any>()
            oldDatas.addAll(it)
            val card = viewModel.card.value
            // The monitoring prompt is only kept for UZCARD cards
            if (card != null) {
                if (oldDatas.size > 0 &&
                    oldDatas[0] is MonitoringItemShow &&
                    card.cardType != CardType.UZCARD
                ) {
                    oldDatas.removeAt(0)
                }
            }
            paymentsAdapter.setData(oldDatas)
            // The empty check and the heading use the unfiltered list. For a non-UZCARD card whose
            // history is only [MonitoringItemShow], the adapter gets an empty list, tvEmptyText
            // stays hidden and the heading reads not_have_last_payments.
            if (it.isEmpty()) {
                tvEmptyText.show()
            } else {
                tvEmptyText.gone()
            }
            if (it.size == 1 && it[0] is MonitoringItemShow) {
                tvLastOperations.text = getString(R.string.not_have_last_payments)
            } else {
                tvLastOperations.text = getString(R.string.report_last_payments)
            }
        })

        reportsViewModel.loadingHistoryItem.observe(viewLifecycleOwner, Observer {
            if (it) {
                progress.show()
            } else {
                progress.gone()
            }
        })

        // Shows a retry panel when the history request has to be repeated; the list itself is left
        // unchanged.
        reportsViewModel.shouldRepeatRequest.observe(this, Observer {
            flRepeat.show()
        })

        flRepeat.setOnClickListener {
            // Restarts from the first page using the account and date range last set by the card
            // observer.
            reportsViewModel.getFirstHistoryItems()
            flRepeat.gone()
        }

        ivArrowOperations.setOnClickListener {
            appBar.setExpanded(false)
        }

        cvMyCard.enableEditing()
        cvMyCard.setEditListener(object : CardNameEditListener {
            override fun onConfirm(name: String) {
                viewModel.changeCardName(name)
            }
        })

        // The card view leaves edit mode only when the view model reports the new name, not when
        // the user taps confirm.
        viewModel.cardNameChanged.observe(this, Observer {
            cvMyCard.confirmEditing()
        })

        viewModel.errorOther.observe(this, Observer {
            // A null error message falls back to the generic server error text. Open dialogs are
            // closed before the toast, so the message is not left behind a dialog.
            val message = it ?: getString(R.string.default_server_error)
            closeAllDialogs()
            activity?.let { context ->
                context.toastSH(message)
            }
        })

        viewModel.monitoringOn.observe(this, MonitoringOnObserver(this))
        viewModel.monitoringOff.observe(this, MonitoringOffObserver(this))

        // Starts a chain of calls: the dialogs close, updateCards runs, and its cardsUpdated event
        // then reloads the payment list from the first page.
        viewModel.monitoringStatusChanged.observe(this, Observer {
            monitoringOnDialog?.dismiss()
            monitoringOffDialog?.dismiss()
            viewModel.updateCards()
        })

        // This is a second observer on errorOther, so each error both shows the toast above and
        // runs these dismissals.
        viewModel.errorOther.observe(this, Observer {
            monitoringOnDialog?.dismiss()
            monitoringOffDialog?.dismiss()
        })

        viewModel.cardsUpdated.observe(this, Observer {
            updateListPayments()
        })

        viewModel.deleteCard.observe(this, DeleteCardObserver(this))

        viewModel.zeroWalletBalance.observe(this, ZeroWalletBalanceObserver(this))
        viewModel.freezeWalletBalance.observe(this, FreezeWalletBalanceObserver(this))
        viewModel.closeInactive.observe(this, CloseInactiveObserver(this))
        viewModel.nullifyWalletBalance.observe(this, NullifyWalletBalanceObserver(this))
        viewModel.closedWithZeroBalance.observe(this, ClosedWithZeroBalanceObserver(this))
        viewModel.closedWithFreeze.observe(this, ClosedWithFreezeObserver(this))

        viewModel.showWalletRates.observe(viewLifecycleOwner, Observer {
            // The rates are serialized with WalletRate as the declared type, and the dialog is
            // shown under an empty tag in the child fragment manager.
            WalletRatesDialog.newInstance(Gson().toJson(it, WalletRate::class.java))
                .show(childFragmentManager, "")
        })

        viewModel.blockCard.observe(this, BlockCardObserver(this))
        viewModel.unblockCard.observe(this, UnblockCardObserver(this))

        viewModel.openReplenishmentActivity.observe(this, Observer {
            // When accountId is null the replenishment event does nothing.
            viewModel.accountId?.let { accountId ->
                requireActivity().startActivity(PickReplenishmentTypeActivity.getInstance(requireActivity(), accountId))
            }
        })
    }

    /**
     * Dismisses all six tracked dialogs, skipping any that are null.
     */
    private fun closeAllDialogs() {
        monitoringOnDialog?.dismiss()
        monitoringOffDialog?.dismiss()
        walletCloseInfoDialog?.dismiss()
        walletFreezeInfoDialog?.dismiss()
        closeInactiveWalletInfoDialog?.dismiss()
        nullifyDialog?.dismiss()
    }

    /**
     * Reloads history from its first page while keeping the account and date range already set on
     * reportsViewModel.
     */
    fun updateListPayments() {
        reportsViewModel.getFirstHistoryItems()
    }

    companion object {
        private const val CHARITY_ID = 18
    }
}
