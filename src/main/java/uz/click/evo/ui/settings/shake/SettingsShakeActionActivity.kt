/*
 * Lets the user switch shake actions on or off and pick which single action a shake triggers. The
 * switch D passes its state to the view model through setOffline, and the view model's
 * offlineEvent then drives setActionsEnabled. Taps on the seven option rows go through onClick to
 * selectAction, and actionEvent then redraws the selection marks. The intent extra "OFFLINE"
 * written by createIntent decides whether the bottom navigation is hidden, and each onStart logs a
 * screen-view event.
 */
package uz.click.evo.ui.settings.shake

import uz.click.evo.databinding.ShakeActionSettingsBinding
import uz.myid.android.sdk.AnalyticsEvent2 as AnalyticsEvent
import uz.myid.android.sdk.AppEventAnalytics
import resources.IdRes
import resources.ToolbarRes
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import javax.inject.Inject
import uz.myid.android.sdk.ShakeMode as ShakeAction
import uz.myid.android.sdk.ShakeMode.BIG_CASHBACK
import uz.myid.android.sdk.ShakeMode.CLICK_PASS
import uz.myid.android.sdk.ShakeMode.CLICK_RADAR
import uz.myid.android.sdk.ShakeMode.FAVORITE
import uz.myid.android.sdk.ShakeMode.INDOOR
import uz.myid.android.sdk.ShakeMode.QR_SCAN
import uz.myid.android.sdk.ShakeMode.TRANSFER

class SettingsShakeActionActivity : BaseShakeActivity({ inflateBinding(it) }), View.OnClickListener {

    override val viewModel: ShakeActionViewModel by viewModels()

    // Reads the extra written by createIntent. A missing intent, a missing extra or a non-Boolean
    // value all give false.
    private val isOffline: Boolean
        get() = (intent?.extras?.get("OFFLINE") as? Boolean) ?: false

    @Inject
    lateinit var appEventAnalytics: AppEventAnalytics

    override fun isBottomNavHidden() = isOffline


    override fun initialize(savedInstanceState: Bundle?) {
        setupToolbar(ToolbarRes.Y)

        binding?.k?.setOnClickListener { onBackClicked(it) }
        // The switch's initial state is set before its listener is attached, so this first
        // assignment does not call setOffline.
        binding?.D?.isChecked = viewModel.isActionsEnabled()
        binding?.D?.setOnCheckedChangeListener { buttonView, isChecked ->
            onOfflineSwitchChanged(
                buttonView,
                isChecked
            )
        }

        // All seven rows share this activity as their click listener, and onClick tells them apart
        // by view id.
        binding?.u?.setOnClickListener(this)
        binding?.v?.setOnClickListener(this)
        binding?.x?.setOnClickListener(this)
        binding?.B?.setOnClickListener(this)
        binding?.w?.setOnClickListener(this)
        binding?.t?.setOnClickListener(this)
        binding?.y?.setOnClickListener(this)



        // Both observers use the activity as lifecycle owner, so updates reach the views only
        // while the screen is active.
        viewModel.offlineEvent().observe(this) { onOfflineStateChanged(it) }
        viewModel.actionEvent().observe(this) { onActionSelected(it) }
    }

    private fun onBackClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onOfflineSwitchChanged(button: CompoundButton, checked: Boolean) {
        viewModel.setOffline(checked)
    }

    private fun onOfflineStateChanged(v: Boolean) {
        setActionsEnabled(v)
    }

    // All marks are cleared first, so at most one is ever checked. A null action or a disabled
    // state leaves them all cleared. For example, FAVORITE while enabled checks only e.
    private fun onActionSelected(action: ShakeAction?) {
        uncheckAllActions()
        if (action == null) return
        // This check asks the view model directly rather than using the offline event's value.
        if (!viewModel.isActionsEnabled()) return
        when (action) {
            CLICK_PASS -> binding?.c?.isChecked = true
            INDOOR -> binding?.f?.isChecked = true
            TRANSFER -> binding?.h?.isChecked = true
            FAVORITE -> binding?.e?.isChecked = true
            BIG_CASHBACK -> binding?.b?.isChecked = true
            QR_SCAN -> binding?.g?.isChecked = true
            CLICK_RADAR -> binding?.d?.isChecked = true
        }
    }

    private fun uncheckAllActions() {
        binding?.c?.isChecked = false
        binding?.d?.isChecked = false
        binding?.f?.isChecked = false
        binding?.h?.isChecked = false
        binding?.e?.isChecked = false
        binding?.b?.isChecked = false
        binding?.g?.isChecked = false
    }

    // One flag sets two groups of seven indicator views and enables or disables the seven rows, so
    // false greys out every choice. The selection marks c to h are not touched here; only
    // onActionSelected changes them.
    private fun setActionsEnabled(offline: Boolean) {
        binding?.F?.isChecked = offline
        binding?.G?.isChecked = offline
        binding?.I?.isChecked = offline
        binding?.N?.isChecked = offline
        binding?.H?.isChecked = offline
        binding?.E?.isChecked = offline
        binding?.K?.isChecked = offline
        binding?.u?.isEnabled = offline
        binding?.v?.isEnabled = offline
        binding?.x?.isEnabled = offline
        binding?.B?.isEnabled = offline
        binding?.w?.isEnabled = offline
        binding?.t?.isEnabled = offline
        binding?.y?.isEnabled = offline
        binding?.m?.isChecked = offline
        binding?.n?.isChecked = offline
        binding?.p?.isChecked = offline
        binding?.s?.isChecked = offline
        binding?.o?.isChecked = offline
        binding?.l?.isChecked = offline
        binding?.r?.isChecked = offline
    }

    // Only maps row ids to modes. The visible selection changes when actionEvent delivers the
    // result, not here, and an id not listed does nothing.
    override fun onClick(v: View) {
        when (v.id) {
            IdRes.yb -> {
                viewModel.selectAction(CLICK_PASS)
            }

            IdRes.nd -> {
                viewModel.selectAction(INDOOR)
            }

            IdRes.Zf -> {
                viewModel.selectAction(TRANSFER)
            }

            IdRes.Hc -> {
                viewModel.selectAction(FAVORITE)
            }

            IdRes.Ea -> {
                viewModel.selectAction(BIG_CASHBACK)
            }

            IdRes.Ke -> {
                viewModel.selectAction(QR_SCAN)
            }

            IdRes.Ab -> {
                viewModel.selectAction(CLICK_RADAR)
            }

        }
    }

    companion object {
        private fun inflateBinding(inflater: LayoutInflater): ShakeActionSettingsBinding {
            return ShakeActionSettingsBinding.inflate(inflater)
        }

        /**
         * Builds the intent with the "OFFLINE" extra that isOffline reads back.
         */
        fun createIntent(activity: Activity, isOffline: Boolean): Intent {
            return Intent(activity, SettingsShakeActionActivity::class.java).apply {
                putExtra("OFFLINE", isOffline)
            }
        }
    }

    // Runs on every onStart, so coming back to this screen from another one logs the view event
    // again.
    override fun onStart() {
        super.onStart()
        appEventAnalytics.logEvent(AnalyticsEvent.ACTIONS_SCREEN_VIEW)
    }

    override fun isLockRequired(): Boolean = false
}
