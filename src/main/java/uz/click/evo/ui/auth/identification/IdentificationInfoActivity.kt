/*
 * Shows an identification intro screen: a bottom sheet whose peek height is computed after layout,
 * a dimming frame that follows the sheet's slide, a terms line with a clickable suffix, and
 * Identify and Skip buttons. Identify launches IdentificationDataActivity for a result, and the
 * returned "FOR_RESULT" number picks the next step: the wallet date picker, a fade-out to
 * NavigatorActivity, or wallet registration followed by finishing. Skip opens wallet registration
 * directly. The isSkipVpn flag comes from the launching intent and is passed to every wallet
 * screen, so the activity must be started with the extra that createIntent sets.
 */
package uz.click.evo.ui.auth.identification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import androidx.core.view.updateLayoutParams
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show
import uz.click.evo.databinding.ActivityIdentificationInfoBinding
import uz.click.evo.ui.auth.wallet.WalletRegisterInfoActivity
import uz.click.evo.ui.identification.identificationdata.IdentificationDataActivity
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.click.evo.ui.personalize.wallet.WalletDatePickerActivity
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.IdentificationAnalyticsEvent
import uz.myid.android.sdk.LocalizationManager
import uz.myid.android.sdk.ScreenUtils
import uz.myid.android.sdk.applyDefaultMargin
import uz.myid.android.sdk.applyDefaultPaddingState

@AndroidEntryPoint
class IdentificationInfoActivity :
    Hilt_IdentificationInfoActivity<ActivityIdentificationInfoBinding>(
        ActivityIdentificationInfoBinding::inflate,
    ) {

    companion object {
        private const val KEY_IS_SKIP_VPN = "KEY_IS_SKIP_VPN"

        /**
         * Builds an intent carrying the required flag; isSkipVpn throws without this extra.
         */
        fun createIntent(context: Context, isSkipVpn: Boolean): Intent {
            return Intent(context, IdentificationInfoActivity::class.java).apply {
                putExtra(KEY_IS_SKIP_VPN, isSkipVpn)
            }
        }
    }

    /**
     * Evaluated on first use, which happens at a wallet navigation rather than at creation; a
     * missing or non-Boolean extra makes that first use throw IllegalArgumentException with the
     * key as message.
     */
    private val isSkipVpn by lazy { intent?.extras?.get(KEY_IS_SKIP_VPN) as? Boolean ?: throw IllegalArgumentException(KEY_IS_SKIP_VPN) }

    @Inject
    lateinit var localeConfiguration: LocalizationManager

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { activityResult: ActivityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // RESULT_OK without a data intent does nothing, as does any other result code.
            activityResult.data ?: return@registerForActivityResult
            // An absent extra becomes -1, so it opens the date picker; values other than -1, 0 and
            // 1 match no branch and do nothing.
            when (activityResult.data?.getIntExtra("FOR_RESULT", -1)) {

                -1 -> openWalletDatePicker()

                0 -> fadeOutAndNavigate()

                1 -> {
                    // This activity finishes in this branch and in navigateToNavigator; the date
                    // picker branch leaves it on the back stack.
                    openWalletRegister(true)
                    finish()
                }
            }
        }
    }

    /**
     * Assigned in setupBottomSheet, which initContent runs before any callback can read it.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(0)
        // Content now draws under the system bars, which is why the spacer, peek height and top
        // background below add the status bar height.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding.toolbar.applyDefaultPaddingState()
        binding.llButtons.applyDefaultMargin()
        // Must run before setupClickListeners and any result handling, since it initializes
        // bottomSheetBehavior.
        setupBottomSheet()
        setupTermsText()
        setupClickListeners()
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetContainer)
        val statusBarHeight = ScreenUtils.getStatusBarHeight(this)
        binding.statusBarSpace.updateLayoutParams<LinearLayout.LayoutParams> {
            // 50 dp converted to pixels plus the status bar height, so the spacer clears both the
            // bar and the toolbar area.
            height = ContextColors.dpToPx(this@IdentificationInfoActivity, 50) + statusBarHeight
        }

        // Posted so topContent and contentContainer have been measured; read directly here their
        // heights would still be 0.
        binding.topContent.post {
            adjustLayoutHeights(statusBarHeight)
        }

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Visibility is toggled only when crossing zero, while alpha tracks slideOffset: 0
                // when collapsed, 1 when fully expanded.
                if (slideOffset > 0 && binding.flAcceptBlackFrame.visibility == View.GONE) {
                    binding.flAcceptBlackFrame.show()
                } else if (slideOffset == 0f && binding.flAcceptBlackFrame.visibility == View.VISIBLE) {
                    binding.flAcceptBlackFrame.hide()
                }
                binding.flAcceptBlackFrame.alpha = slideOffset
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Settled states fix visibility; other states keep whatever onSlide last set.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> binding.flAcceptBlackFrame.show()
                    BottomSheetBehavior.STATE_HIDDEN -> binding.flAcceptBlackFrame.hide()
                }
            }
        })
    }

    private fun adjustLayoutHeights(statusBarHeight: Int) {
        // The posted runnable can run after the binding is released, so it returns early in that
        // case.
        if (bindingOrNull?.topContent == null) return
        val rootView = binding
        // Example: contentContainer 2000 px, topContent 1200 px, status bar 60 px gives a peek
        // height of 860 px, so the collapsed sheet fills the space below the top content.
        val remainingHeight = (rootView.contentContainer.height - rootView.topContent.height).toFloat() + statusBarHeight

        bottomSheetBehavior.setPeekHeight(remainingHeight.toInt())

        rootView.topBackground.updateLayoutParams<FrameLayout.LayoutParams> {
            // Extends the background 80 dp plus the status bar past topContent, e.g. 1200 px + 80
            // dp + 60 px, so it reaches under the sheet's top edge.
            height = rootView.topContent.height + ContextColors.dpToPx(this@IdentificationInfoActivity, 80) + statusBarHeight
        }
    }

    private fun openWalletDatePicker() {
        startActivity(WalletDatePickerActivity.createIntent(this, isSkipVpn))
    }

    private fun fadeOutAndNavigate() {
        // Fades the whole root out over 200 ms; navigation starts only in the end action, after
        // the fade completes.
        binding.root.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                navigateToNavigator()
            }
            .start()
    }

    private fun navigateToNavigator() {
        startActivity(Intent(this, NavigatorActivity::class.java))
        finish()
    }

    private fun openWalletRegister(isAlreadyIdentified: Boolean) {
        startActivity(WalletRegisterInfoActivity.show(this, isAlreadyIdentified, isSkipVpn))
    }

    private fun setupClickListeners() {
        binding.btnIdentify.setOnClickListener {
            onIdentifyClick()
        }
        binding.btnSkip.setOnClickListener {
            onSkipClick()
        }
    }

    private fun onIdentifyClick() {
        trackAppsFlyerEvent(IdentificationAnalyticsEvent.StartIdentificationClicked.INSTANCE)
        activityResultLauncher.launch(IdentificationDataActivity.createIntent(this, "", requireAppId = false))
    }

    private fun onSkipClick() {
        // Skip records its own analytics event before going to registration marked as not
        // identified.
        trackAppsFlyerEvent(IdentificationAnalyticsEvent.LaterIdentificationOnFailFace.INSTANCE)
        openWalletRegister(false)
    }

    private fun setupTermsText() {
        binding.tvTerm.setLinkText(
            getString(uz.click.evo.R.string.by_identify_you_accept),
            getString(uz.click.evo.R.string.terms_and_conditions_with_comma),
            underline = true,
            onClickSuffix = { onTermsClick() },
        )
    }

    private fun onTermsClick() {
        DeepLinkNavigator.openTerms(this, localeConfiguration.getConfig().key)
    }

    /** Shows [text] followed by the clickable [suffix], which calls [onClickSuffix]. */
    private fun TextView.setLinkText(text: String, suffix: String, underline: Boolean, onClickSuffix: () -> Unit) {
        // A single space joins the two parts; the span starts at text.length + 1 to skip it.
        // Example: "Accept" and "terms" give "Accept terms" with the span over 7..12.
        val spannable = SpannableString("$text $suffix")
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClickSuffix()

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = underline
            }
        }, text.length + 1, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.text = spannable
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        movementMethod = LinkMovementMethod.getInstance()
    }
}
