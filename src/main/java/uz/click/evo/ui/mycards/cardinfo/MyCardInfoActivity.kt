/*
 * Shows the user's cards as a horizontal pager, with a bottom sheet holding the selected card's
 * operations fragment. The view model is initialized with the card id taken from the intent extra.
 * Its uiStateFlow then drives the title, the QR button, the pager items, the page indicator, the
 * current page and the operations fragment. Settling on a page calls selectCard, and the state's
 * selectedPosition moves the pager back, so user input and state meet in the view model. Copy
 * events go to the clipboard, and delete events open a dialog that offers to add a card or leave.
 */
package uz.click.evo.ui.mycards.cardinfo

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity
import uz.click.evo.ui.mycards.cardinfo.operation.MyCardInfoOperationFragment
import uz.click.evo.ui.myqrcode.MyQrCodeActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import air.com.ssdsoftwaresolutions.clickuz.R
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.data.local.dto.card.CardDto
import uz.myid.android.sdk.BankCardTitle
import uz.myid.android.sdk.CardTransition
import uz.myid.android.sdk.CardsAnalyticsEvent
import uz.myid.android.sdk.CardsViewModel9
import uz.myid.android.sdk.CoordinatorBinding
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.InjectingMyCardInfoActivityBase
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.MyCardAdapter
import uz.myid.android.sdk.NextCardTransition
import uz.myid.android.sdk.PreviousCardTransition
import uz.myid.android.sdk.StringIds
import uz.myid.android.sdk.ToastUtils
import uz.myid.android.sdk.ViewIds
import uz.myid.android.sdk.WalletCardTitle
import com.app.basemodule.extensions.dpToPx
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show

@AndroidEntryPoint
class MyCardInfoActivity : InjectingMyCardInfoActivityBase<CoordinatorBinding>(CoordinatorBinding::inflate) {

    /**
     * Assigned in setupBottomSheet, which runs before updatePeekHeight or any sheet callback can
     * read it.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    private val cardsViewModel: CardsViewModel9 by viewModels()

    /**
     * Assigned in setupViewPager, which initContent runs before observeViewModel, so the flow
     * collectors never touch it uninitialized.
     */
    private lateinit var myCardAdapter: MyCardAdapter

    companion object {
        private const val CARD_INFO_ID = "CARD_INFO_ID"

        /**
         * The id is stored as a Long extra, and initContent reads it back under the same key.
         */
        fun createIntent(context: Activity, id: Long) = Intent(context, MyCardInfoActivity::class.java)
            .apply {
                this.putExtra(CARD_INFO_ID, id)
            }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.colorAccent)
        // The safe cast turns a missing or non-Long extra into null rather than throwing, so
        // initialize receives null in that case.
        cardsViewModel.initialize(intent?.extras?.get(CARD_INFO_ID) as? Long)
        // Must precede observeViewModel, because that method's collectors use the adapter and
        // pager set up here.
        setupViewPager()
        setupClickListeners()
        observeViewModel()
    }

    /**
     * Shown after a card deletion. Cancel goes back through the back dispatcher, and success opens
     * PickCardTypeActivity and finishes this screen.
     */
    private fun showExitDialog() {
        val alertDialogFragment =
            EvoAlertDialog.newInstance(
                title = getString(R.string.my_card_add_card_dialog_title),
                subTitle = getString(R.string.my_card_add_card_dialog_message),
                inform = false,
                isRequest = false,
                successButtonText = null,
                errorButtonText = null,
                shouldBoldText = null,
                titleTextSize = 56f,
                subTitleTextSize = 20f
            )

        alertDialogFragment.show(
            supportFragmentManager,
            EvoAlertDialog::class.java.name
        )
        alertDialogFragment.listener = object : DialogCallback2 {
            override fun onCancel() {
                onBackPressedDispatcher.onBackPressed()
                alertDialogFragment.dismiss()
            }

            override fun onSuccess() {
                val intent = Intent(this@MyCardInfoActivity, PickCardTypeActivity::class.java)
                startActivity(intent)
                alertDialogFragment.dismiss()
                finish()
            }
        }
    }

    private fun setupBottomSheet() {
        // Peek height starts at 0 because the real value depends on view heights that are not
        // measured yet.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.linearLayout)
        bottomSheetBehavior.apply {
            peekHeight = 0
        }

        // Posting defers the calculation until after layout, when coordinator and secondFrame
        // report real heights.
        binding.secondFrame.post {
            updatePeekHeight()
        }
        bottomSheetBehavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // firstFrame becomes visible as soon as the sheet rises above its peek, and is
                    // hidden again only when the offset returns to exactly 0.
                    if (slideOffset > 0 && bindingOrNull?.firstFrame?.visibility == View.GONE) {
                        bindingOrNull?.firstFrame?.show()
                    } else if (slideOffset == 0f && bindingOrNull?.firstFrame?.visibility == View.VISIBLE) {
                        bindingOrNull?.firstFrame?.hide()
                    }
                    // secondFrame fades three times faster than the sheet rises. An offset of 0.1
                    // gives alpha 0.7, and 0.2 gives 0.4. The cap at 1 matters for negative
                    // offsets below the peek: -0.5 would give 2.5 and is held at 1.
                    bindingOrNull?.secondFrame?.alpha = 1F.coerceAtMost(1 - (slideOffset * 3))
                    bindingOrNull?.firstFrame?.alpha = slideOffset
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            bindingOrNull?.firstFrame?.show()
                        }

                        BottomSheetBehavior.STATE_HIDDEN -> {
                            bindingOrNull?.firstFrame?.hide()
                        }
                    }
                }
            }
        )
    }

    private fun updatePeekHeight() {
        // The posted callback can run after the views are gone, in which case bindingOrNull is
        // null and the peek stays 0.
        if (bindingOrNull?.coordinator == null) return
        // For example, a 800px coordinator and a 300px secondFrame give a 500px peek height.
        val peekHeight =
            binding.coordinator.height - binding.secondFrame.height
        bottomSheetBehavior.peekHeight = peekHeight
    }

    private fun setupViewPager() {
        setupBottomSheet()
        myCardAdapter = MyCardAdapter().apply {
            setListener(object : MyCardAdapter.Listener {
                // The copied text does not come back from this call. It arrives later through
                // getCopyEvent and is handled in observeViewModel.
                override fun onCardSelected(accountId: Long) {
                    cardsViewModel.copyCardDetails(accountId)
                }
            })
        }
        // These are captured by the callback below and overwritten on every onPageScrolled, so
        // they hold the last reported position when scrolling stops.
        var startPage = 0
        var startOffset = 0f
        binding.viewPager.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        // An offset of at least half a page counts as the next page. Position 2
                        // with offset 0.6 gives 3, and with offset 0.3 gives 2.
                        val targetPosition = if (startOffset >= 0.5f) startPage + 1 else startPage
                        if (targetPosition < 0) return
                        Logger.logInfo("changeSelectedCard targetPosition $targetPosition")
                        cardsViewModel.selectCard(targetPosition)
                        // The QR button is enabled only when the pager is idle, so it cannot act
                        // on a card that is about to change.
                        binding.rightImage.isEnabled = true
                    } else {
                        binding.rightImage.isEnabled = false
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    startPage = position
                    startOffset = positionOffset
                }
            })
            // Keeps up to three pages on each side attached, so neighbouring cards stay laid out.
            offscreenPageLimit = 3
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // The pager's first child is taken as its RecyclerView. The 20dp padding with
            // clipToPadding off lets the neighbouring cards show at the edges.
            val recyclerView = getChildAt(0) as RecyclerView
            val paddingHorizontalPx =
                recyclerView.context.dpToPx(20)
            recyclerView.setPadding(paddingHorizontalPx, 0, paddingHorizontalPx, 0)
            recyclerView.clipToPadding = false
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            adapter = myCardAdapter
        }

        binding.indicator.setViewPager(binding.viewPager)
        // The indicator follows adapter changes, so its dots update whenever setItems changes the
        // list.
        myCardAdapter.registerAdapterDataObserver(binding.indicator.adapterDataObserver)
        // Any dialog already shown under the EvoAlertDialog tag is dismissed first, so only the
        // new exit dialog remains.
        cardsViewModel.getCardDeletedEvent().observe(this) { hasAlert ->
            val fragment = supportFragmentManager.findFragmentByTag(EvoAlertDialog::class.java.name) as? DialogFragment
            fragment?.dismiss()
            showExitDialog()
        }
    }

    private fun showCardOperation(card: CardDto?, pickTransaction: CardTransition?) {
        // A null card leaves the current operations fragment in place.
        if (card == null) return
        val transaction = supportFragmentManager.beginTransaction()
        // A transition is present when the selection moved by paging. With none, as on first load,
        // the fragment swaps without animation.
        if (pickTransaction != null) {
            // A later card slides in from the right, an earlier one from the left.
            when (pickTransaction) {
                NextCardTransition -> transaction.setCustomAnimations(R.anim.side_in_right, R.anim.slide_out_left)
                PreviousCardTransition -> transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
            }
        } else {
            transaction.setCustomAnimations(0, 0)
        }
        transaction.replace(
            ViewIds.cardOperationContainer,
            MyCardInfoOperationFragment.newInstance(card),
            MyCardInfoOperationFragment::class.java.name
        )

        transaction.commit()
        transaction.setCustomAnimations(0, 0)
    }

    private fun setupClickListeners() {
        binding.leftImage.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.rightImage.setOnClickListener {
            // The analytics event carries the selected card's buttonSet code, which is null when
            // no card is selected.
            val type = cardsViewModel.uiStateFlow.value.selectedCard?.buttonSet?.code
            sendEvent(
                CardsAnalyticsEvent.CardsSettingQrClick(
                    type
                )
            )
            val intent = cardsViewModel.uiStateFlow.value.selectedCard?.let { card ->
                MyQrCodeActivity.createIntent(
                    activity = this,
                    accountId = card.accountId,
                    cardDetail = true
                )
            }
            // With no selected card the intent is null and nothing starts.
            intent?.let(::startActivity)
        }
    }

    private fun observeViewModel() {
        // Collection runs only while the activity is at least STARTED, and each emission pushes
        // the full state to the views.
        cardsViewModel.uiStateFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { card ->
                binding.titleText.text = when (val status = card.title) {
                    is WalletCardTitle -> getString(R.string.wallet_card_title_format, status.cardNumber)
                    is BankCardTitle -> getString(R.string.bank_card_title_format, status.cardNumber)
                    // A state without a title clears the title text.
                    null -> ""
                }

                if (card.actionsEnabled) binding.rightImage.show()
                else binding.rightImage.hide()

                myCardAdapter.setItems(card.cards)

                if (card.hasMultipleCards) {
                    binding.indicator.show()
                } else {
                    // The indicator is made invisible rather than hidden, keeping its space in the
                    // layout.
                    binding.indicator.invisible()
                }

            }.launchIn(lifecycleScope)

        // The distinctUntilChanged on the card and transition pair replaces the fragment only when
        // one of them changes, not on every state emission.
        cardsViewModel.uiStateFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { it.selectedCard to it.transition }
            .distinctUntilChanged()
            .onEach { (card, transaction) ->
                showCardOperation(card, transaction)
            }
            .launchIn(lifecycleScope)

        cardsViewModel.uiStateFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { it.selectedPosition }
            .distinctUntilChanged()
            .onEach {
                // A null position falls back to the first page. The pager jumps there without a
                // smooth scroll, and distinctUntilChanged avoids repeating the move for unrelated
                // state changes.
                binding.viewPager.setCurrentItem(it ?: 0, false)
            }
            .launchIn(lifecycleScope)

        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The payload is cast to String, so any other type throws here.
        cardsViewModel.getCopyEvent().observe(this) { phone ->
            copyToClipboard(clipboard, phone as String)
        }
    }

    private fun copyToClipboard(clipboard: ClipboardManager?, phone: String) {
        // An empty value copies nothing and shows no toast.
        if (phone.isEmpty()) {
            return
        }
        // The same text serves as both the clip label and its content.
        val clip = ClipData.newPlainText(phone, phone)
        clipboard!!.setPrimaryClip(clip)
        ToastUtils.show(this, getString(StringIds.copied))
    }

    /**
     * Reloads the cards when the activity comes back from the stopped state, such as after
     * returning from the QR or add-card screens.
     */
    override fun onRestart() {
        super.onRestart()
        cardsViewModel.loadCards()
    }

}
