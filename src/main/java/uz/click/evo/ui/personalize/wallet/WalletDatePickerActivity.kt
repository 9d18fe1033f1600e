/*
 * Hosts the birth-date step of wallet creation and reacts to the one-off actions its
 * WalletViewModel emits. On content setup it adds a fresh DatePickerFragment, which shares this
 * activity's view model, and it collects the event flow while started. One action shows a
 * birth-date hint dialog; the other starts the personalize screen in a cleared task and closes
 * this one. The skip-VPN flag given to createIntent is carried through to the personalize screen.
 */
package uz.click.evo.ui.personalize.wallet

import androidx.core.view.isVisible

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import uz.click.evo.ui.personalize.PersonalizeActivity
import uz.click.evo.utils.dialogs.HintWalletCreateBirthDateDialog
import uz.myid.android.sdk.ActivityWalletDatePickerBinding
import uz.myid.android.sdk.AnalyticsEvent7
import uz.myid.android.sdk.AnimRes
import uz.myid.android.sdk.DismissListener
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.InjectableActivity15
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.ResourceIds19
import uz.myid.android.sdk.SdkEvent
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import uz.myid.android.sdk.retryFlow

internal class WalletDatePickerActivity :
    InjectableActivity15<ActivityWalletDatePickerBinding>(ActivityWalletDatePickerBinding::inflate) {

    companion object {
        private const val KEY_IS_SKIP_VPN = "KEY_IS_SKIP_VPN"

        /**
         * Use this to launch the screen; openPersonalize throws IllegalArgumentException when the
         * boolean extra is absent.
         */
        fun createIntent(context: Activity, isSkipVpn: Boolean): Intent =
            Intent(context, WalletDatePickerActivity::class.java).apply {
                putExtra(KEY_IS_SKIP_VPN, isSkipVpn)
            }
    }

    override val viewModel: WalletViewModel by viewModels()

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ResourceIds18.status_bar)
        setupFragment()

        observeState()
        bindBackButton()
    }

    private fun bindBackButton() {
        binding.backButton.setOnClickListener {
            // Going through the dispatcher runs any registered back callbacks, the same as a
            // system back press.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun observeState() {
        viewModel.eventsFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when (it) {
                    PersonalizeAction.ShowPersonalize -> openPersonalize()
                    PersonalizeAction.ShowHelpDialog -> showBirthDateHint()
                }
            }
            .retryFlow()
            .launchIn(lifecycleScope)
    }

    private fun showBirthDateHint() {
        val tag = "WalletNotification"
        // Stops a second hint from stacking on a visible one; a hidden or detached instance under
        // the same tag does not block a new one.
        supportFragmentManager.findFragmentByTag(tag)?.let {
            if (it.isAdded && it.isVisible) return
        }

        // Anything other than true, including null, passes false.
        HintWalletCreateBirthDateDialog.createInstance(viewModel.hasUserDetail() == true)
            .apply {
                setDismissListener(object : DismissListener {
                    // The hint has one button, which only dismisses it.
                    override fun onSuccess() = Unit

                    override fun onCancel() = Unit

                    override fun onDismiss() {
                        this@WalletDatePickerActivity.trackEvent(AnalyticsEvent7.CreateWalletNextClicked)
                        this@WalletDatePickerActivity.sendEvent(SdkEvent.BirthdateDialogContinueClick)
                    }
                })
            }
            .show(supportFragmentManager, tag)

        // Sent right after show(), whose fragment transaction is committed asynchronously, so this
        // event comes before the dialog actually appears.
        sendEvent(SdkEvent.BirthdateDialogView)
    }

    private fun setupFragment() {
        // Clearing first keeps fragments that the fragment manager restores after recreation from
        // sitting beside the newly added one.
        FragmentHelper.removeAllFragments(this)
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                AnimRes.fade_in,
                AnimRes.fade_out
            )
            .add(
                ResourceIds19.wallet_date_picker_container,
                DatePickerFragment(), DatePickerFragment::class.java.name
            )
            .commit()

    }

    private fun openPersonalize() {
        // Lazy, so the extra is read only when this action arrives, and a missing extra throws
        // only then.
        val isSkipVpn: Boolean by lazy {
            (intent?.extras?.get(KEY_IS_SKIP_VPN) as? Boolean) ?: throw IllegalArgumentException(KEY_IS_SKIP_VPN)
        }
        startActivity(PersonalizeActivity.createScreenIntent(this@WalletDatePickerActivity, isSkipVpn).apply {
            // The personalize screen becomes the root of a new task with earlier activities
            // cleared, so back cannot return to this flow.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        })
        finish()
    }

}
