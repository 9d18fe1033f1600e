/*
 * Runs the main screen: a stack of cards, a chart view that turns taps and swipes into navigation,
 * two ripple buttons that open a horizontal strip of fast operations for income or expenses, and
 * links to news, reports, promos and home-screen widgets. init does all the wiring once the view
 * exists. It builds the card and option adapters, then subscribes to many LiveData events on
 * EvoClickViewModel and the shared navigationViewModel, so most behaviour here reacts to events
 * rather than to direct calls. The ripple buttons and the operations panel take turns on screen:
 * showing operations first animates the buttons away, and hideOperations brings them back. Inner
 * handler classes send taps on operations, the registration card and promo state changes to
 * activities, view model actions or a switch of the root screen.
 */
package uz.click.evo.ui.evo

import android.content.Intent
import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import uz.click.evo.data.enums.PromoType
import uz.click.evo.data.local.dto.promo.StayHomeData
import uz.click.evo.ui.airticket.tickets.AirTicketsFormActivity
import uz.click.evo.ui.auth.AuthActivity
import uz.click.evo.ui.indoor.IndoorActivity
import uz.click.evo.ui.myqrcode.MyQrCodeActivity
import uz.click.evo.ui.promo.cashbacknotify.CashBackNotifyActivity
import uz.click.evo.ui.promo.promofromhome.FromHomeActivity
import uz.click.evo.ui.promo.promostay.StayHomePromoActivity
import uz.click.evo.ui.promo.promostay.promodetails.StayPromoRulesActivity
import uz.click.evo.ui.qrcodereader.QRReaderActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.OnDialogCallback
import uz.click.evo.ui.myhome.add.MyHomeActivity
import uz.myid.android.sdk.SupportSection
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.app.basemodule.extensions.animRightToCenter
import com.app.basemodule.extensions.animTopToCenter
import com.app.basemodule.extensions.invisible
import uz.click.evo.R
import uz.click.evo.core.base.BaseActivity
import uz.click.evo.core.base.BaseNavigationalFragment
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.EvoApplication
import uz.click.evo.ui.evo.adapter.CardAdapter
import uz.click.evo.ui.evo.adapter.OptionAdapterTouchHelper
import uz.click.evo.ui.evo.adapter.OptionsAdapter
import uz.click.evo.ui.evo.dialog.MainScreenTipsDialog
import uz.click.evo.ui.evo.dialog.NoteChangeThemeDialog
import uz.click.evo.ui.evo.dialog.OnHintAnimationListener
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity
import uz.click.evo.ui.mycards.listcard.MyCardsActivity
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.click.evo.ui.navigator.ScreenFragmentType
import uz.click.evo.ui.navigator.getCacheName
import uz.click.evo.ui.qrcode.FastPaymentActivity
import uz.click.evo.ui.reports.ReportsActivity
import uz.click.evo.ui.transfer.history.TransferHistoryActivity
import uz.click.evo.utils.fastoperation.FastOperationUtil
import uz.click.evo.utils.layoutmanagers.stackcard.CardStackView
import uz.click.evo.utils.views.EvoButton
import uz.click.evo.utils.views.MushroomChartView
import uz.click.evo.utils.views.OptionalRecyclerView
import uz.click.evo.utils.views.RegisterCardView
import uz.click.evo.utils.views.RippleEvoButton
import uz.click.evo.utils.views.StartSnapHelper
import uz.click.evo.widgets.receivers.ServiceWidgetAppReceiver as ServiceWidgetApp
import uz.click.evo.widgets.receivers.WidgetAppReceiver as WidgetApp
import uz.click.evo.ui.evo.dialog.getInstanceUpdate
import uz.myid.android.sdk.ScreenUtils

class EvoFragment : BaseNavigationalFragment() {

    /**
     * init reads every view through requireView(), so it relies on the base class having inflated
     * this layout before init runs.
     */
    override fun getLayout(): Int = R.layout.activity_evo_click

    /**
     * All three are assigned inside init; reading one before that throws
     * UninitializedPropertyAccessException, which is why the observers of availablePromo and
     * eventsCount check optionsAdapter with isInitialized.
     */
    lateinit var viewModel: EvoClickViewModel
    lateinit var cardAdapter: CardAdapter
    lateinit var optionsAdapter: OptionsAdapter

    override fun init(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(EvoClickViewModel::class.java)
        // post queues initView on the button's message queue, so it runs after init returns, once
        // the button has been laid out; the rbMinus call below does the same.
        requireView().findViewById<RippleEvoButton>(R.id.rbPlus).post(object : Runnable {
            override fun run() {
                requireView().findViewById<RippleEvoButton>(R.id.rbPlus)?.initView()
            }
        })
        requireView().findViewById<RippleEvoButton>(R.id.rbMinus).post(object : Runnable {
            override fun run() {
                requireView().findViewById<RippleEvoButton>(R.id.rbMinus)?.initView()
            }
        })
        // With change animations off, a changed card is rebound in place instead of cross-faded.
        // The cast assumes the card stack's animator is a SimpleItemAnimator, which the default
        // DefaultItemAnimator is.
        val cardStackItemAnimator = requireView().findViewById<CardStackView>(R.id.csCards).itemAnimator
        (cardStackItemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The balance visibility is toggled elsewhere. Every card is rebound, and the chart is
        // redrawn with the current Preferences.balanceVisible.
        navigationViewModel.balanceVisibilityUpdated.observe(this, Observer {
            cardAdapter.notifyDataSetChanged()
            requireView().findViewById<MushroomChartView>(R.id.llMushroomChart).updateBalanceVisibility(Preferences.balanceVisible)
            requireView().findViewById<MushroomChartView>(R.id.llMushroomChart).invalidate()
        })
        // The top padding is the toolbar height plus the status bar height, so the cards start
        // below both. For example, a 56px toolbar and a 24px status bar give 80px.
        // showTipsForMainScreen adds this same padding when it places the top tip.
        requireView().findViewById<RelativeLayout>(R.id.rlCards).setPadding(0, resources.getDimensionPixelSize(R.dimen.toolbar_height) + ScreenUtils.getStatusBarHeight(requireContext()), 0, 0)

        requireView().findViewById<CardStackView>(R.id.csCards).let {
            // Tapping a card opens MyCardsActivity for that card's accountId, and the add tile
            // opens PickCardTypeActivity. Taps on the registration card go to
            // RegisterCardClickHandler. activity!! throws if the fragment is detached at click
            // time.
            cardAdapter = CardAdapter(it.context,
                    object: CardAdapter.CardAdapterListener {

                        override fun onItemClick(item: CardDto) {
                            startActivity(MyCardsActivity.createIntent(this@EvoFragment.activity!!, true, item.accountId))
                        }

                        override fun addCardClicked() {
                            startActivity(Intent(activity, PickCardTypeActivity::class.java))
                        }
                }, RegisterCardClickHandler(it, this))
            it.setAdapter(cardAdapter)
        }

        // During a drag, the adapter reorders its list first, and the whole reordered list is then
        // handed to updateFastOptionPosition. This way the saved order always matches what the
        // user sees.
        val adapterCallBack =
                OptionAdapterTouchHelper(object : OptionAdapterTouchHelper.OptionsItemTouchListener {
                    override fun onMove(fromPosition: Int, toPosition: Int) {
                        optionsAdapter.onMove(fromPosition, toPosition)
                        viewModel.updateFastOptionPosition(optionsAdapter.list)
                    }
                })

        val touchHelper = ItemTouchHelper(adapterCallBack)

        val view = requireView().findViewById<OptionalRecyclerView>(R.id.rvOperations)
        // A horizontal list. StartSnapHelper snaps items while scrolling, and the same
        // ItemTouchHelper is attached here and passed to the click handler.
        view.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

        val operationsSnapHelper =
                StartSnapHelper()
        operationsSnapHelper.attachToRecyclerView(view)
        touchHelper.attachToRecyclerView(view)
        // Inside apply, this is the OptionsAdapter, so the fragment reference has to be written as
        // this@EvoFragment. The listener is an empty anonymous subclass of the open inner
        // OptionAdapterClickHandler.
        optionsAdapter = OptionsAdapter(requireActivity()).apply {
            setListener(object : OptionAdapterClickHandler(view, this@EvoFragment, touchHelper) {
            })
        }
        view.adapter = optionsAdapter



        viewModel.run {

            // The cast to NavigatorActivity, like the other casts below, assumes this fragment is
            // hosted by NavigatorActivity and throws otherwise.
            showClickPassDisabled.observe(this@EvoFragment, Observer<Boolean?> {
                (activity!! as NavigatorActivity).showErrorDialog(getString(R.string.no_cards_available))
            })
            openClickPass.observe(this@EvoFragment, Observer<Boolean?> {
                activity?.startActivity(Intent(activity, FastPaymentActivity::class.java))
            })
            showNoAvailableTransfer.observe(this@EvoFragment, NoAvailableCardsObserver(this@EvoFragment))
            openTransfer.observe(this@EvoFragment, Observer<Boolean?> {
                activity?.startActivity(Intent(requireActivity(),
                        TransferHistoryActivity::class.java
                ))
            })
        }

        // Taps on the chart go only to the view model. Screens open when the view model then fires
        // events such as openReportsPage.
        requireView().findViewById<MushroomChartView>(R.id.llMushroomChart)
                .setClickListener(object : MushroomChartView.MushroomViewClickListener {
                    override fun onClick() {
                        viewModel.onMushroomClick()
                    }
                })
        // Events fired by call() carry null, so their observers take Boolean?.
        viewModel.openReportsPage.observe(this@EvoFragment, Observer<Boolean?> {
            requireActivity().startActivity(ReportsActivity.accountIntent(requireActivity()))
        })

        // The dialog appears only after the main-screen tips have finished, because tipShown is
        // set in the tips' onAnimationEnd. An event that arrives earlier is dropped, not held for
        // later.
        viewModel.showNotAllowedDialog.observe(this@EvoFragment, Observer<Boolean?> {
            if (viewModel.tipShown) {
                (activity!! as NavigatorActivity).showNotAllowedDialog()
            }
        })

        requireView().findViewById<MushroomChartView>(R.id.llMushroomChart).setSwipeListener(
                object : MushroomChartView.MushroomViewSwipeListener {
                    override fun onSwipeUp() {

                    }

                    // Horizontal swipes switch the root screen, to invoices on a right swipe and
                    // favorites on a left swipe, and only for registered users. The steps are
                    // cacheScreen, then the new currentFragment, then navigationClosed, then the
                    // close request. OptionAdapterClickHandler repeats the same sequence.
                    override fun onSwipeRight() {
                        if (Preferences.userRegistered) {
                            cacheScreen()
                            navigationViewModel.currentFragment.value = ScreenFragmentType.INVOICE_FRAGMENT
                            (activity!! as NavigatorActivity).navigationClosed()
                            navigationViewModel.requestToCloseNavigation.call()
                        }

                    }

                    override fun onSwipeLeft() {
                        if (Preferences.userRegistered) {
                            cacheScreen()
                            navigationViewModel.currentFragment.value = ScreenFragmentType.FAVORITES_FRAGMENT
                            (activity!! as NavigatorActivity).navigationClosed()
                            navigationViewModel.requestToCloseNavigation.call()
                        }
                    }

                    // A downward swipe opens the navigation, with no registration check.
                    override fun onSwipeDown() {
                        navigationViewModel.requestToOpenNavigation.call()
                    }
                })
        // Each button hands its operation list from FastOperationUtil to the view model. The panel
        // opens only when the view model fires showIncomeOperations or showOutcomeOperatons.
        requireView().findViewById<RippleEvoButton>(R.id.rbPlus).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewModel.incomeOperationsClicked(FastOperationUtil.getIncomeOperationsItem())
            }
        })
        requireView().findViewById<RippleEvoButton>(R.id.rbMinus).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewModel.expenseOperationsClicked(FastOperationUtil.getOutcomeOperationsItem())
            }
        })
        viewModel.showIncomeOperations.observe(this@EvoFragment, Observer {
            showIncomeOperations(it)
        })
        viewModel.showOutcomeOperatons.observe(this@EvoFragment, Observer {
            showOutcomeOperatons(it)
        })
        // Sets the counter on the minus button. A missing eventsCount or an overallCount of 0
        // clears it. Otherwise the count is shown, with the plus mark only when the event value is
        // true and the operations panel is closed. For example, a count of 3 with a true value
        // gives updateCounter(3, true), but updateCounter(3, false) while the panel is open.
        viewModel.updateRippleCounts.observe(this@EvoFragment, Observer {
            if (viewModel.eventsCount.value == null) {
                requireView().findViewById<RippleEvoButton>(R.id.rbMinus).clearCounter()
                return@Observer
            }
            if (viewModel.eventsCount.value!!.overallCount == 0) {
                requireView().findViewById<RippleEvoButton>(R.id.rbMinus).clearCounter()

            } else {
                val showPlus =
                        it && !this@EvoFragment.isOpenFunctionalMenu()
                requireView().findViewById<RippleEvoButton>(R.id.rbMinus).updateCounter(
                        viewModel.eventsCount.value!!.overallCount,
                        showPlus
                )
            }
        })
        // optionsAdapter is already assigned above, so the guard only matters if this order
        // changes. Without it, an early promo would be dropped instead of crashing.
        viewModel.availablePromo.observe(this@EvoFragment, Observer {
            if (::optionsAdapter.isInitialized) {
                optionsAdapter.updatePromo(it)
            }
        })

        viewModel.showPromoIcon.observe(this@EvoFragment, PromoStateObserver(this@EvoFragment))
        requireView().findViewById<AppCompatImageView>(R.id.ivCloseOperations).setOnClickListener {
            hideOperations()
        }

        val cardStackViewMain = requireView().findViewById<CardStackView>(R.id.csCards)
        // The card stack starts hidden; the registered and unregistered window events decide what
        // it shows next.
        cardStackViewMain.invisible()
        viewModel.showRegisteredUserWindow.observe(this@EvoFragment, CardStackObserver(this@EvoFragment))
        viewModel.showUnregisteredUserWindow.observe(this@EvoFragment, CardStackResetObserver(this@EvoFragment))
        // News opening and closing are driven by the navigation view model and run the slide
        // animations in openNews and backFromNews.
        navigationViewModel.requestToOpenNews.observe(this@EvoFragment, Observer {
            openNews()
        })

        navigationViewModel.requestToStartView.observe(this@EvoFragment, Observer {
            backFromNews()
        })

        // Push messages from the application-wide LiveData are passed on to the view model while
        // this fragment's lifecycle is active.
        EvoApplication.fcmMessages.observe(this@EvoFragment, Observer {
            viewModel.onNotificationIncome(it)
        })

        // The unread and invoice counts feed the option badges. The same eventsCount value also
        // sets the minus counter and the counts passed by showOutcomeOperatons.
        viewModel.eventsCount.observe(this@EvoFragment, Observer {
            if(::optionsAdapter.isInitialized) {
                optionsAdapter.setCounts(it.unreadCount, it.invoiceCount)
            }
        })

        viewModel.updateNewsWithAnim.observe(this@EvoFragment, Observer {
            navigationViewModel.changeNewsStateWithAnim()
        })

        viewModel.hasNewNews.observe(this@EvoFragment, Observer {
            navigationViewModel.changeNewsState(it)
        })

        viewModel.unReadNewsCountEvent.observe(this@EvoFragment, Observer {
            // A null count is ignored instead of being passed on.
            it ?: return@Observer
            navigationViewModel.changeunreadNewsCountState(it)
        })

        navigationViewModel.updateCountsMainScreen.observe(this@EvoFragment, Observer {
            viewModel.updateEventsCount(false)
        })

        viewModel.showTipsForMainScreen.observe(this@EvoFragment, Observer<Boolean?> {
            showTipsForMainScreen()
        })

        // Sends an update broadcast to each of the two widget receivers, so both widgets refresh
        // their data.
        viewModel.updateWidgetsInfo.observe(this@EvoFragment, Observer<Boolean?> {
            activity?.sendBroadcast(getInstanceUpdate(requireContext(), ServiceWidgetApp::class.java))
            activity?.sendBroadcast(getInstanceUpdate(requireContext(), WidgetApp::class.java))
        })

        //hide title
        viewModel.hideTitleEvent.observe(this@EvoFragment, Observer {
            navigationViewModel.emptyCard(it)
        })

        viewModel.showChangeThemeDialog.observe(this@EvoFragment, Observer<Boolean?> {
            showNoteChangeThemeDialog()
        })

    }

    /**
     * The class-name tag stops a second copy of the dialog if the event fires again. The
     * visibility check skips the dialog while the fragment is not shown.
     */
    private fun showNoteChangeThemeDialog(){
        val tagBottomSheet = NoteChangeThemeDialog::class.java.name
        if (childFragmentManager.findFragmentByTag(tagBottomSheet) == null && isVisible) {
            val dialog = NoteChangeThemeDialog()
            dialog.listener = object : NoteChangeThemeDialog.Listener {
                override fun stayDarkTheme() {
                    (activity as? BaseActivity)?.facebookEvent("ADD_CARD_EVENT_ANDROID")
                }

                override fun pickedWhiteTheme() {
                    (activity as? BaseActivity)?.facebookEvent("CHANGE_THEME_TO_LIGHT")
                }
            }
            dialog.show(childFragmentManager, tagBottomSheet)
        }
    }


    /**
     * Looks only in the fragment manager that hosts this fragment. Dialogs added to
     * childFragmentManager, such as the tips and the theme note, are not counted, but the alert
     * from the MY_QR_CODE option is. A null manager gives false.
     */
    fun checkIfDialogInFront(): Boolean {
        fragmentManager?.fragments?.forEach {
            if (it is DialogFragment) return true
        }
        return false
    }


    /**
     * Each tip position is a view's centre plus its container's left margin. The right tip uses
     * rbMinus with rbMinus's own left margin, the left tip uses rbPlus with the left margin of
     * llRippleButtons, and the right tip also gets the container height minus its top padding.
     */
    private fun showTipsForMainScreen() {
        var offsetPlusX = (requireView().findViewById<RippleEvoButton>(R.id.rbMinus).layoutParams as ViewGroup.MarginLayoutParams).leftMargin.toFloat()
        var offsetMinusX = (requireView().findViewById<LinearLayout>(R.id.llRippleButtons).layoutParams as ViewGroup.MarginLayoutParams).leftMargin.toFloat()

        val tips = MainScreenTipsDialog()
        tips.setRightTipData(requireView().findViewById<RippleEvoButton>(R.id.rbMinus).secondCircleRadius,
                offsetPlusX + requireView().findViewById<RippleEvoButton>(R.id.rbMinus).centerX,
                requireView().findViewById<RippleEvoButton>(R.id.rbMinus).centerY,
                requireView().findViewById<LinearLayout>(R.id.llRippleButtons).height.toFloat() - requireView().findViewById<LinearLayout>(R.id.llRippleButtons).paddingTop)
        tips.setLeftTipData(
                requireView().findViewById<RippleEvoButton>(R.id.rbPlus).secondCircleRadius,
                offsetMinusX + requireView().findViewById<RippleEvoButton>(R.id.rbPlus).centerX,
                requireView().findViewById<RippleEvoButton>(R.id.rbPlus).centerY)

        // Position 0 must already be bound as a RegisterCardViewHolder; if it is not laid out or
        // holds another type, the cast throws.
        val cardHolder = (requireView().findViewById<CardStackView>(R.id.csCards).findViewHolderForAdapterPosition(0) as CardAdapter.RegisterCardViewHolder)
        val view = cardHolder.itemView.findViewById<RegisterCardView>(R.id.acvContent)
        cardHolder.itemView.findViewById<EvoButton>(R.id.btnRegistrationCard).let {
            // The highlight box grows by 15% of the button height on every side. It is moved by
            // the content view's offset and by the card area's top padding. For example, a
            // 100px-high button with left 20 and view.x 10 gives a left edge of 20 + 10 − 15 = 15.
            val extraSize = (it.height * 0.15F)
            tips.setTopTipData(
                    it.left + view.x - extraSize,
                    it.top + requireView().findViewById<RelativeLayout>(R.id.rlCards).paddingTop + view.y - extraSize,
                    it.right + view.x + extraSize,
                    it.bottom + requireView().findViewById<RelativeLayout>(R.id.rlCards).paddingTop + view.y + extraSize
            )
        }


        tips.listener = object: OnHintAnimationListener {
            override fun onDismiss() {

            }

            // Marks the tips as seen in both view models. This is what allows later
            // showNotAllowedDialog events to show their dialog.
            override fun onAnimationEnd() {
                viewModel.tipShown = true
                navigationViewModel.setTipShown(true)
            }

        }

        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.add(tips, MainScreenTipsDialog::class.java.simpleName)
        // commitAllowingStateLoss lets the add go through even after the state has been saved. In
        // that case the dialog is not restored if the activity is recreated.
        transaction.commitAllowingStateLoss()

    }

    /**
     * Every part slides 50px left and fades out over 200ms, one after another: the cards at once,
     * the chart after 150ms, then the options and the buttons after 300ms.
     * navigationViewModel.openNews runs only when the options animation ends, so news opens after
     * the content has faded.
     */
    fun openNews() {
        requireView().findViewById<CardStackView>(R.id.csCards).animate()
            .translationX(-50f)
            .setDuration(200)
            .alpha(0f)
            .setInterpolator(FastOutSlowInInterpolator())
            .start()
        requireView().findViewById<MushroomChartView>(R.id.llMushroomChart).animate()
            .setStartDelay(150)
            .translationX(-50f)
            .setDuration(200)
            .alpha(0f)
            .setInterpolator(FastOutSlowInInterpolator())
            .start()
        requireView().findViewById<ConstraintLayout>(R.id.llOptions).animate()
            .setStartDelay(300)
            .translationX(-50f)
            .setDuration(200)
            .alpha(0f)
            .setInterpolator(FastOutSlowInInterpolator())
            .withEndAction(object : Runnable {
                override fun run() {
                    navigationViewModel.openNews()
                }
            })
            .start()
        requireView().findViewById<LinearLayout>(R.id.llRippleButtons).animate()
            .setStartDelay(300)
            .translationX(-50f)
            .setDuration(200)
            .alpha(0f)
            .setInterpolator(FastOutSlowInInterpolator())
            .start()
    }

    /**
     * Reverses openNews with the same delays, back to translation 0 and alpha 1. It has no end
     * action.
     */
    fun backFromNews() {
        requireView().findViewById<CardStackView>(R.id.csCards).animate()
            .translationX(0f)
            .setDuration(200)
            .alpha(1f)
            .setInterpolator(FastOutSlowInInterpolator())
            .start()
        requireView().findViewById<MushroomChartView>(R.id.llMushroomChart).animate()
            .setStartDelay(150)
            .translationX(0f)
            .setDuration(200)
            .alpha(1f)
            .setInterpolator(FastOutSlowInInterpolator())
            .start()
        requireView().findViewById<ConstraintLayout>(R.id.llOptions).animate()
            .setStartDelay(300)
            .translationX(0f)
            .setDuration(200)
            .alpha(1f)
            .setInterpolator(FastOutSlowInInterpolator())
            .start()
        requireView().findViewById<LinearLayout>(R.id.llRippleButtons).animate()
            .setStartDelay(300)
            .translationX(0f)
            .setDuration(200)
            .alpha(1f)
            .setInterpolator(FastOutSlowInInterpolator())
            .start()
    }


    /**
     * Only rbMinus's disappear callback runs afterHide, so the caller's code runs once, when the
     * minus button finishes. The container fades out over 300ms at the same time.
     */
    fun animatedHideRippleButtons(afterHide: () -> Unit) {
        requireView().findViewById<RippleEvoButton>(R.id.rbPlus).applyDisappearAnimation {
        }
        requireView().findViewById<RippleEvoButton>(R.id.rbMinus).applyDisappearAnimation {
            afterHide()
        }

        requireView().findViewById<LinearLayout>(R.id.llRippleButtons)
            .animate().alpha(0f).setDuration(300)
            .setInterpolator(AccelerateInterpolator())
            .start()

    }

    /**
     * The title text is set before it slides in from the top, while the close icon slides in from
     * the right.
     */
    fun animatedComeTitle(title: String) {
        requireView().findViewById<TextView>(R.id.tvTitleOfOperations).text = title
        requireView().findViewById<TextView>(R.id.tvTitleOfOperations).animTopToCenter {
        }

        requireView().findViewById<AppCompatImageView>(R.id.ivCloseOperations).animRightToCenter {
        }
    }


    /**
     * Everything runs after the buttons have gone. INVISIBLE hides the button row but keeps its
     * space. The list is reset to the start, and the layout animation is replayed for the new
     * items. Income passes no counts.
     */
    fun showIncomeOperations(item: List<FastOperation>) {
        animatedHideRippleButtons {
            requireView().findViewById<ConstraintLayout>(R.id.llOptions).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llRippleButtons).visibility = View.INVISIBLE
            requireView().findViewById<OptionalRecyclerView>(R.id.rvOperations).scrollToPosition(0)
            optionsAdapter.setTypeOfOperation(TypeOperation.INCOME, items = item)
            animatedComeTitle(getString(R.string.income_title))
            requireView().findViewById<OptionalRecyclerView>(R.id.rvOperations).scheduleLayoutAnimation()
        }
    }

    /**
     * Same as showIncomeOperations, but expenses also carry the unread and invoice counts. Each is
     * 0 while eventsCount has no value yet.
     */
    fun showOutcomeOperatons(items: List<FastOperation>) {
        animatedHideRippleButtons {
            requireView().findViewById<ConstraintLayout>(R.id.llOptions).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llRippleButtons).visibility = View.INVISIBLE
            requireView().findViewById<OptionalRecyclerView>(R.id.rvOperations).scrollToPosition(0)
            optionsAdapter.setTypeOfOperation(
                TypeOperation.OUTCOME,
                if (viewModel.eventsCount.value != null) viewModel.eventsCount.value!!.unreadCount else 0,
                if (viewModel.eventsCount.value != null) viewModel.eventsCount.value!!.invoiceCount else 0,
                items
            )
            animatedComeTitle(getString(R.string.outcome_title))
            requireView().findViewById<OptionalRecyclerView>(R.id.rvOperations).scheduleLayoutAnimation()
        }
    }

    /**
     * The alpha is reset to 1 because animatedHideRippleButtons faded the button row to 0. Without
     * this, the row would become visible but stay transparent.
     */
    fun hideOperations() {
        requireView().findViewById<ConstraintLayout>(R.id.llOptions).visibility = View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.llRippleButtons).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llRippleButtons).alpha = 1f
        requireView().findViewById<RippleEvoButton>(R.id.rbPlus).applyAppearAnimation {
        }
        requireView().findViewById<RippleEvoButton>(R.id.rbMinus).applyAppearAnimation {
        }
    }

    override fun onStart() {
        super.onStart()
        // The view model is told each time the fragment starts, not only on its first creation.
        viewModel.onStart()
    }

    companion object {
        const val ACCOUNT_ID = "ACCOUNT_ID"
        fun getInstance(animate: Boolean) =
                EvoFragment().apply {
                    arguments = getBundle(animate)
                }
    }

    /**
     * The panel counts as open exactly when llOptions is VISIBLE. The ripple counter uses this to
     * leave out its plus mark.
     */
    fun isOpenFunctionalMenu() = requireView().findViewById<ConstraintLayout>(R.id.llOptions).visibility == View.VISIBLE

    fun closeFunctionalMenu() {
        hideOperations()
    }

    /**
     * The key is the main screen's cache name followed by the theme number. A stored 0 is resolved
     * from the system's dark mode. For example, a dark system theme gives the name plus "2". If
     * there is no activity, 0 is kept and used as the suffix.
     */
    override fun getCacheName(): String {
        var theme = Preferences.themeUI
        if (theme == 0) {
            (activity)?.let {
                // 2 for night theme, 1 for day theme
                theme = if (ScreenUtils.isDarkTheme(it)) 2 else 1
            }
        }
        return ScreenFragmentType.MAIN_FRAGMENT.getCacheName() + theme.toString()
    }

    /**
     * Routes a tapped fast operation to its screen, a view model action or a switch of the root's
     * screen (merged from the lesser repeat's OptionClickListener).
     */
    open inner class OptionAdapterClickHandler(
        private val recyclerView: OptionalRecyclerView,
        private val fragment: EvoFragment,
        private val touchHelper: ItemTouchHelper
    ) : OptionsAdapter.OptionAdapterListener {

        /**
         * Each FastOperationType has its own branch. Some start an activity directly, some ask the
         * view model to decide, and some switch the root screen with the same four steps as the
         * chart swipes.
         */
        @SuppressLint("CheckResult", "WrongConstant")
        override fun onClickItemListener(operationType: FastOperationType) {
            when (operationType) {
                FastOperationType.FUNDS_REQUEST -> {
                    activity?.startActivity(Intent(activity!!, TransferHistoryActivity::class.java))
                }
                FastOperationType.PAY -> {
                    // The services list is the root's payment section (the older CategoryActivity is out).
                    (activity as NavigatorActivity).showSection(SupportSection.PAYMENT)
                }
                FastOperationType.CLICK_PASS -> {
                    // The view model checks the cards first and answers with openClickPass or
                    // showClickPassDisabled, which init observes.
                    viewModel.checkClickPass()
                }
                FastOperationType.TRANSFER -> {
                    viewModel.openTransfer()
                }

                FastOperationType.INVOICE_LIST -> {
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
                    // let is called without a safe call, so it also runs when no STAY_HOME promo
                    // exists. The is StayHomeData check then skips the null. On the first open,
                    // the flag is cleared before both screens start, and the rules screen, started
                    // last, ends up on top of the promo screen.
                    viewModel.promos?.firstOrNull { it.type == PromoType.STAY_HOME }?.getOption().let {
                        if (it is StayHomeData) {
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
                    // A null card list and a list with no active cards are both treated as having
                    // no card. The dialog's fragment manager is searched for an existing alert by
                    // tag, and a new one is shown only if none is added and visible.
                    if (viewModel.cardsList.value?.filter {
                            it.isActive
                        }.let { it == null || it.isEmpty() } ) {
                        val newFragment = requireFragmentManager().findFragmentByTag(EvoAlertDialog::class.java.name)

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
                            fragment.show(requireFragmentManager(), EvoAlertDialog::class.java.name)
                            // The callback is attached right after show. Confirming closes the
                            // alert and opens card type selection, while cancelling does nothing.
                            fragment.let {
                                it.setCallback(object : OnDialogCallback {
                                    override fun onCancel() {}
                                    override fun onSuccess() {
                                        it.dismiss()
                                        startActivity(
                                            Intent(requireActivity(), PickCardTypeActivity::class.java)
                                        )
                                    }
                                })
                            }
                        }
                    } else {
                        // With at least one active card, the QR screen is started with the list's
                        // context.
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

    /** The registration card's button (merged from the lesser repeat's RegisterClickListener). */
    private inner class RegisterCardClickHandler(
        private val view: CardStackView,
        private val activity: Fragment,
    ) : CardAdapter.RegisterCardClickListener {

        /**
         * The field named activity holds the fragment. Its hosting activity is finished right
         * after AuthActivity is started from the card stack's context.
         */
        @SuppressLint("CheckResult")
        override fun onRegisterClick() {
            val intent = Intent(view.context, AuthActivity::class.java)
            view.context.startActivity(intent)
            // The hosting activity is finished after registration starts, so Back does not return
            // to this screen.
            activity.activity?.finish()
        }
    }

    /**
     * A true value posts enablePromo to the plus button, and a false value posts clearPromo. These
     * are posted to the same button that init posted initView to, so they run after it in the
     * queue. If the fragment has no view, nothing is posted.
     */
    private inner class PromoStateObserver(private val activity: EvoFragment) : Observer<Boolean> {
        override fun onChanged(promoActive: Boolean) {

            if (promoActive) {
                activity.view?.findViewById<RippleEvoButton>(R.id.rbPlus)?.post(ShowPromoRunnable(this))
            } else {
                activity.view?.findViewById<RippleEvoButton>(R.id.rbPlus)?.post(ClearPromoRunnable(this))
            }
        }

        /**
         * The button is looked up again when the runnable runs, so a view destroyed in the
         * meantime is skipped instead of touched.
         */
        private inner class ShowPromoRunnable(private val outer: PromoStateObserver) : Runnable {
            override fun run() {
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

}
