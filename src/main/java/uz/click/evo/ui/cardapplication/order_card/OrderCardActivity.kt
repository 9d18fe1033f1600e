/*
 * Runs a three-step card order form inside a ViewPager2 and then opens a priced summary on the
 * payment confirmation screen. Extras written by createIntent are read back in initContent and
 * passed to CardApplicationViewModel2.setup. The user cannot swipe, so the page changes only when
 * stepLiveData is observed; the next button calls nextStep and the back handler calls prevStep.
 * Other observers map validity and loading onto the next button. applicationLiveData opens the
 * confirmation screen, and paymentDoneLiveData shows a success dialog that restarts the app at a
 * new root screen. Each selected page writes its index back into the view model's step.
 */
package uz.click.evo.ui.cardapplication.order_card

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import java.math.BigDecimal
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.entity.CardApplicationBank
import uz.click.evo.data.local.entity.CardApplicationType
import uz.click.evo.ui.cardapplication.order_card.additonalinfo.AdditionalInfoOrderCardFragment
import uz.click.evo.ui.cardapplication.order_card.passportinfo.PassportInfoOrderCardFragment
import uz.click.evo.ui.cardapplication.order_card.personalinfo.PersonalInfoOrderCardFragment
import uz.click.evo.ui.confirmation.PaymentConfirmationActivity
import uz.click.evo.ui.confirmation.PaymentConfirmationNavigator
import uz.myid.android.sdk.ActivityCardOrderBinding
import uz.myid.android.sdk.CardApplicationViewModel2
import uz.myid.android.sdk.CardCategory
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.DrawableRes
import uz.myid.android.sdk.NavigationIntents
import androidx.core.content.ContextCompat
import uz.myid.android.sdk.LifecycleBinder
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.formatDecimal
import uz.myid.android.sdk.hideSoftKeyboard

/**
 * The generic arguments fix the binding and view model types. The binding fields used below, such
 * as viewPager, nextButton and the three step indicators, come from
 * ActivityCardOrderBinding::inflate.
 */
class OrderCardActivity :
    Hilt_OrderCardActivity<ActivityCardOrderBinding, CardApplicationViewModel2>(ActivityCardOrderBinding::inflate) {

    companion object IntentFactory {

        /**
         * Stores every argument as an extra under the private keys below, so this is the only way
         * to build extras that initContent can read back.
         */
        fun createIntent(context: Context,
                         type: CardApplicationType,
                         region: Long,
                         city: Long,
                         bank: CardApplicationBank,
                         designId: Int): Intent {
            val intent = Intent(context, OrderCardActivity::class.java)
            intent.putExtra(CARD_TYPE, type)
            intent.putExtra(REGION, region)
            intent.putExtra(CITY, city)
            intent.putExtra(BANK, bank)
            // The bank code is stored as its own String extra next to the whole bank object, and
            // setup receives both values.
            intent.putExtra(BANK_CODE, bank.code)
            intent.putExtra(DESIGN, designId)

            return intent
        }

        /**
         * The keys are private to the companion, so callers cannot write these extras directly.
         */
        private const val CARD_TYPE = "CARD_TYPE"
        private const val BANK_CODE = "BANK_CODE"
        private const val BANK = "BANK"
        private const val REGION = "REGION"
        private const val CITY = "CITY"
        private const val DESIGN = "DESIGN"
    }

    /**
     * Assigned in initContent before it is attached to the pager. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: PagerAdapter

    /**
     * The view model is scoped to this activity by viewModels(), so the step and the entered
     * application data survive configuration changes.
     */
    private val cardApplicationViewModel: CardApplicationViewModel2 by viewModels()

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorRes.status_bar_background)

        // Initialize intent-based values
        val cardType: CardApplicationType? by lazy {
            // The safe cast gives null, instead of throwing, when the extra is missing or has
            // another type.
            intent?.extras?.get(CARD_TYPE) as? CardApplicationType
        }
        // The title stays empty when the card type extra is missing. It is not passed on to the
        // confirmation screen below.
        var title = ""
        cardType?.let {
            // Debit and international titles include the card type's name, while UNKNOWN uses a
            // generic label without it.
            title = when (it.category) {
                CardCategory.DEBIT -> getString(StringRes.sell_card_debit, it.name)
                CardCategory.INTERNATIONAL -> getString(StringRes.sell_card_international, it.name)
                CardCategory.UNKNOWN -> getString(StringRes.additional_card_info)
            }
            binding.titleText.text = title

            val type = it.type.type
            val bankCode by lazy {
                intent?.extras?.get(BANK_CODE) as? String
            }
            val region by lazy {
                // A missing region or city extra becomes 0L, and a missing design extra becomes 0
                // below.
                intent?.extras?.get(REGION) as? Long ?: 0L
            }
            val city by lazy {
                intent?.extras?.get(CITY) as? Long ?: 0L
            }
            val design by lazy {
                intent?.extras?.get(DESIGN) as? Int ?: 0
            }
            val bank by lazy {
                intent?.extras?.get(BANK) as? CardApplicationBank
            }
            // setup runs only inside cardType?.let, so it is not called when the card type extra
            // is absent.
            cardApplicationViewModel.setup(type, bankCode ?: return, region, city, design, bank ?: return)
        }

        pagerAdapter = PagerAdapter(this)
        with(binding.viewPager) {
            // With swiping off, pages change only through setCurrentItem in the stepLiveData
            // observer.
            isUserInputEnabled = false
            adapter = pagerAdapter
            // A limit of 1 keeps one page on each side alive, so on the middle page all three
            // fragments exist at once.
            offscreenPageLimit = 1
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            (getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Keeps the view model's step equal to the visible page. When setCurrentItem
                    // selects a page, this writes back the same step value.
                    cardApplicationViewModel.step = position
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // Hides the keyboard on every scroll-state change, including the animated
                    // moves between steps.
                    this@OrderCardActivity.hideSoftKeyboard()
                }
            })

            binding.backButton.setOnClickListener {
                // Going through the dispatcher gives the handler registered in onInitialize the
                // first chance to act. On steps above 0 it moves back one step; on step 0 the
                // default back behavior runs.
                onBackPressedDispatcher.onBackPressed()
            }
            binding.nextButton.setOnClickListener {
                // Whether this can be pressed depends on the validLiveData and loadingLiveData
                // observers below.
                cardApplicationViewModel.nextStep()
            }
            binding.nextButton.setText(getString(StringRes.next_label))
            // Each step sets the button label and marks the indicators up to the current one as
            // active; for step 1, indicators 1 and 2 are active and 3 is inactive. For any step
            // above 2, only the label changes to done. ViewPager2 clamps the item to the last of
            // the three pages.
            cardApplicationViewModel.stepLiveData.observe(this@OrderCardActivity) { step ->
                binding.viewPager.setCurrentItem(step, true)
                when (step) {
                    0 -> {
                        binding.nextButton.setText(getString(StringRes.next_label))
                        binding.stepIndicator1.background = ContextCompat.getDrawable(
                            this@OrderCardActivity,
                            DrawableRes.bg_step_active
                        )
                        binding.stepIndicator2.background = ContextCompat.getDrawable(
                            this@OrderCardActivity,
                            DrawableRes.bg_step_inactive
                        )
                        binding.stepIndicator3.background = ContextCompat.getDrawable(
                            this@OrderCardActivity,
                            DrawableRes.bg_step_inactive
                        )
                    }

                    1 -> {
                        binding.nextButton.setText(getString(StringRes.continue_label))
                        binding.stepIndicator1.background = ContextCompat.getDrawable(
                            this@OrderCardActivity,
                            DrawableRes.bg_step_active
                        )
                        binding.stepIndicator2.background = ContextCompat.getDrawable(
                            this@OrderCardActivity,
                            DrawableRes.bg_step_active
                        )
                        binding.stepIndicator3.background = ContextCompat.getDrawable(
                            this@OrderCardActivity,
                            DrawableRes.bg_step_inactive
                        )
                    }

                    2 -> {
                        binding.nextButton.setText(getString(StringRes.send_label))
                        binding.stepIndicator1.background = ContextCompat.getDrawable(
                            this@OrderCardActivity,
                            DrawableRes.bg_step_active
                        )
                        binding.stepIndicator2.background = ContextCompat.getDrawable(
                            this@OrderCardActivity,
                            DrawableRes.bg_step_active
                        )
                        binding.stepIndicator3.background = ContextCompat.getDrawable(
                            this@OrderCardActivity,
                            DrawableRes.bg_step_active
                        )
                    }

                    else -> {
                        binding.nextButton.setText(getString(StringRes.done))
                    }
                }
            }

            cardApplicationViewModel.validLiveData.observe(this@OrderCardActivity) { valid ->
                if (valid)
                    // Follows the view model's validity of the current step.
                    binding.nextButton.enable()
                else
                    binding.nextButton.disable()
            }
            cardApplicationViewModel.loadingLiveData.observe(this@OrderCardActivity) { loading ->
                if (loading)
                    // The loading state swaps the button's content for a progress display and
                    // back.
                    binding.nextButton.showLoading()
                else
                    binding.nextButton.hideLoading()
            }
            cardApplicationViewModel.paymentDoneLiveData.observe(this@OrderCardActivity) { _ ->
                val dialog = SuccessAlertDialog()
                dialog.show(supportFragmentManager, SuccessAlertDialog::class.java.name)
                dialog.setListener(object : OnDialogCallback {
                     // Cancelling the dialog does nothing, so the user stays on this screen.
                     override fun onCancel() {}

                    override fun onSuccess() {
                        dialog.dismiss()
                        // After the user confirms success, a new root screen starts and this
                        // activity finishes.
                        val intent = NavigationIntents.createNewRootIntent(this@OrderCardActivity)
                        startActivity(intent)
                        finish()
                    }
                })
            }
            // Builds the price summary rows and the total for the confirmation screen from the
            // submitted request.
            cardApplicationViewModel.applicationLiveData.observe(this@OrderCardActivity) { request ->
                val additionalInfoList = arrayListOf<AdditionalInfo>()
                val uzs = " " + getString(StringRes.uzs)

                val bank = cardApplicationViewModel.selectedBank
                // The design is matched by designId among the selected bank's designs. If there is
                // no bank or no match, both prices fall back to zero.
                val design = bank?.designs?.find { d -> d.design == cardApplicationViewModel.designId }

                val deliveryAmount = design?.deliveryPrice ?: BigDecimal.ZERO
                val designAmount = design?.price ?: BigDecimal.ZERO
                // Delivery is charged only when the request asks for it and the bank offers it.
                // With a price of 50000 and delivery of 15000, the total is 65000 when both flags
                // are true; if the bank's delivery is false, the total is 50000 and no delivery
                // row is added.
                val deliveryRequired = request.delivery == true && cardApplicationViewModel.selectedBank?.delivery == true
                var total = BigDecimal.ZERO.add(designAmount)
                if (deliveryRequired) {
                    total = total.add(deliveryAmount)
                }
                // Rows are added in this order: total, then application price, then the optional
                // delivery row.
                additionalInfoList.add(
                    AdditionalInfo(
                        getString(StringRes.total_label),
                        total.formatDecimal() + uzs,
                        ElementType.INPUT_AMOUNT,
                        ""
                    )
                )
                additionalInfoList.add(
                    AdditionalInfo(
                        getString(StringRes.application_label),
                        designAmount.formatDecimal() + uzs,
                        ElementType.INPUT_AMOUNT,
                        ""
                    )
                )
                if (deliveryRequired) {
                    additionalInfoList.add(
                        AdditionalInfo(
                            getString(StringRes.delivery_label),
                            if (deliveryAmount > BigDecimal.ZERO) {
                                deliveryAmount.formatDecimal() + uzs
                            } else {
                                getString(StringRes.free)
                            },
                            ElementType.INPUT_AMOUNT,
                            ""
                        )
                    )
                }
                // Without a selected bank, no confirmation screen is started for this emission.
                cardApplicationViewModel.selectedBank?.let { selectedBank ->
                    // The navigator's full intent takes the same leading arguments; the card
                    // application travels as addCardRequest. It has no parameter for the accepted
                    // card types (selectedBank.serviceCardTypes) or the title.
                    val intent = PaymentConfirmationNavigator.createFullIntent(
                        this@OrderCardActivity,
                         total,
                        additionalInfoList,
                        hashMapOf<String, Any>(),
                        "",
                        selectedBank.serviceId,
                        "",
                        PaymentConfirmationActivity.PaymentSource.PAYMENT_CONFIRM,
                        additionalService = null,
                        addCardRequest = request,
                    )
                    startActivity(intent)
                }
            }

            // Starts the pager slightly shrunk and transparent, then animates it to full size and
            // opacity over 200 ms.
            binding.viewPager.alpha = 0f
            binding.viewPager.scaleX = 0.95f
            binding.viewPager.scaleY = 0.95f
            binding.viewPager.animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(200)
                .start()
        }
    }

    override fun onInitialize() {
        // Back goes to the previous step while not on the first one
        LifecycleBinder.registerBackHandler(this, { cardApplicationViewModel.step > 0 }) {
            cardApplicationViewModel.prevStep()
        }
    }

    /**
     * Receives only touches that no child view consumed, such as taps on empty space. It hides the
     * keyboard and returns false to report the event as unhandled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        hideSoftKeyboard()
        return false
    }

    /**
     * Has a fixed count of three pages. FragmentStateAdapter may recreate a fragment through
     * createFragment, which is why each step fragment is built without arguments.
     */
    class PagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = 3

        /**
         * Position 0 is personal info and 1 is passport info. Any other position gets the
         * additional info fragment.
         */
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> PersonalInfoOrderCardFragment()
            1 -> PassportInfoOrderCardFragment()
            else -> AdditionalInfoOrderCardFragment()
        }
    }
}
