package uz.click.evo.ui.theme

import dagger.hilt.android.AndroidEntryPoint

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import javax.inject.Inject
import uz.click.evo.ui.mainrouter.MainRouterActivity
import uz.click.evo.ui.offline.OfflineMainActivity
import uz.myid.android.sdk.ActivityThemePickBinding
import uz.myid.android.sdk.AnalyticsEvent
import uz.myid.android.sdk.AppEventAnalytics
import uz.myid.android.sdk.NavigationFeature
import uz.myid.android.sdk.NavigationIntents
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.SecureClickHelper
import uz.myid.android.sdk.SettingsPresenter
import uz.myid.android.sdk.ThemeManager
import com.app.basemodule.extensions.show
import uz.myid.android.sdk.showOrGone

@AndroidEntryPoint
class PickThemeActivity : Hilt_PickThemeActivity<ActivityThemePickBinding>(ThemeBindingInflater) {

    private val viewModel: SettingsPresenter by viewModels()

    @Inject
    lateinit var appEventAnalytics: AppEventAnalytics


    companion object {

        fun newIntent(activity: Activity, fromOnboarding: Boolean): Intent {
            return Intent(activity, PickThemeActivity::class.java).apply {
                putExtra("OFFLINE", fromOnboarding)
                putExtra("EXTRA_FROM_SETTINGS", true)
            }
        }
    }

    /**
     * The click-guard helper is applied to these views first; the plain listeners below are then
     * set on three of the same views.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        showActionBarIfExists(ResourceIds18.pickThemeTitle)

        SecureClickHelper.setSecureOnClickListeners(
            binding.themeToggleOffContent,
            binding.themeToggleOnContent,
            binding.themeToggleSystemContent,
            binding.autoThemeLayout,
            binding.ivConfirm
        )

        // Set initial theme mode
        applyThemeMode(viewModel.getSettingValue())
        binding.autoTheme.isChecked = viewModel.isSettingFlagOn()

        // When fully enabled, the auto-theme switch and Confirm button are shown, and a theme tap
        // only marks a choice. Otherwise a tap commits at once.
        if (viewModel.isFullyEnabled()) {
            binding.autoThemeLayout.show()
            binding.ivConfirm.show()
        } else {
            binding.autoThemeLayout.showOrGone()
            binding.ivConfirm.showOrGone()
        }


        binding.themeToggleSystemContent.setOnClickListener(::onSystemThemeClick)
        binding.themeToggleOffContent.setOnClickListener(::onLightThemeClick)
        binding.themeToggleOnContent.setOnClickListener(::onDarkThemeClick)
        binding.ivConfirm.setOnClickListener(::onConfirmClick)
        binding.btnBack.setOnClickListener(::onBackClick)

        // newIntent always adds this extra, so intents built there always take this branch and
        // show the back button.
        if (intent.hasExtra("EXTRA_FROM_SETTINGS")) {
            binding.btnBack.show()
            binding.textView.show()
        }
    }

    override fun isNavigationEnabled(): Boolean {
        // A missing or non-Boolean "OFFLINE" extra counts as false.
        return intent?.extras?.get("OFFLINE") as? Boolean ?: false
    }

    /**
     * Always returns false, whatever error or item is passed.
     */
    override fun shouldShowError(notifyError: String?, notifyItem: Any?): Boolean {
        return false
    }

    /**
     * Fires on every start, including a return from the background, not only on first creation.
     */
    override fun onStart() {
        super.onStart()
        appEventAnalytics.trackEvent(AnalyticsEvent.THEMES_SCREEN_VIEW)
    }


    /**
     * The setting is saved only for intents carrying "EXTRA_FROM_SETTINGS". Without it, the plain
     * MainRouterActivity intent is used and nothing is stored.
     */
    fun openMainScreen(themeUIModeValue: Int) {
        val isOffline = intent?.extras?.get("OFFLINE") as? Boolean ?: false
        var mainIntent = Intent(this, MainRouterActivity::class.java)
        if (intent.hasExtra("EXTRA_FROM_SETTINGS")) {
            viewModel.setIntSetting(themeUIModeValue)
            viewModel.resetSetting()
            // Offline goes to OfflineMainActivity. Online picks the root intent by login state.
            mainIntent = if (isOffline) {
                Intent(this, OfflineMainActivity::class.java)
            } else {
                if (!viewModel.isLoggedIn()) {
                    NavigationFeature.createRootIntentForLoggedOutUser(this)
                } else {
                    NavigationIntents.createRootIntent(this)
                }
            }
        }
        // Clearing the task drops this screen and everything under it, so back cannot return here.
        mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

        startActivity(mainIntent)

        finish()

        // 0, 1 and anything else map to -1, 1 and 2. These match AppCompatDelegate's
        // MODE_NIGHT_FOLLOW_SYSTEM, NO and YES.
        when (themeUIModeValue) {
            0 -> ThemeManager.setNightMode(-1)
            1 -> ThemeManager.setNightMode(1)
            else -> ThemeManager.setNightMode(2)
        }
    }

    fun onSystemThemeClick(view: View) {
        if (viewModel.isFullyEnabled()) {
            applyThemeMode(0)
        } else {
            openMainScreen(0)
        }
    }

    fun onLightThemeClick(view: View) {
        if (viewModel.isFullyEnabled()) {
            applyThemeMode(1)
        } else {
            openMainScreen(1)
        }
    }

    fun onDarkThemeClick(view: View) {
        if (viewModel.isFullyEnabled()) {
            applyThemeMode(2)
        } else {
            openMainScreen(2)
        }
    }

    fun onConfirmClick(view: View) {
        viewModel.setBooleanSetting(binding.autoTheme.isChecked)
        // If no theme was tapped, the saved setting is used, so Confirm works without a choice.
        val selectedTheme = viewModel.getSelectedIndex() ?: viewModel.getSettingValue()
        openMainScreen(selectedTheme)
    }

    fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The index is stored even when it falls outside 0..2. Such a value leaves all tick states
     * unchanged.
     */
    fun applyThemeMode(themeUIModeValue: Int) {
        viewModel.setSelectedIndex(themeUIModeValue)
        when (themeUIModeValue) {
            1 -> {
                binding.ivTickLight.isEnabled = true
                binding.ivTickDark.isEnabled = false
                binding.ivTickSystem.isEnabled = false
            }

            2 -> {
                binding.ivTickLight.isEnabled = false
                binding.ivTickDark.isEnabled = true
                binding.ivTickSystem.isEnabled = false
            }

            0 -> {
                binding.ivTickLight.isEnabled = false
                binding.ivTickDark.isEnabled = false
                binding.ivTickSystem.isEnabled = true
            }
        }
    }


    override fun getViewModel(): SettingsPresenter {
        return viewModel
    }

    object ThemeBindingInflater : (LayoutInflater) -> ActivityThemePickBinding {
        override fun invoke(inflater: LayoutInflater): ActivityThemePickBinding {
            return ActivityThemePickBinding.inflate(inflater)
        }

    }

    override fun isEdgeToEdgeSupported() = false


}
