/*
 * A language picker screen where three buttons choose Uzbek, Russian or English, and each one
 * funnels into applyLanguage. That method decides the next screen from the launch extras, saves
 * the chosen language through the view model and the localization manager, and then replaces the
 * whole task with the next screen. An intent built by createIntent marks a launch from settings;
 * without that marker the pick is treated as a first choice, which sends analytics and opens the
 * main router.
 */
package uz.click.evo.ui.language

import dagger.hilt.android.AndroidEntryPoint

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import javax.inject.Inject
import uz.click.evo.ui.mainrouter.MainRouterActivity
import uz.click.evo.ui.offline.OfflineMainActivity
import uz.myid.android.sdk.ActivityLanguagePickBinding
import uz.myid.android.sdk.AnalyticsEvent2
import uz.myid.android.sdk.AnalyticsEvent7
import uz.myid.android.sdk.AppEventAnalytics
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.Language
import uz.myid.android.sdk.LocalizationManager
import uz.myid.android.sdk.NavigationIntents
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.SdkEvent
import uz.myid.android.sdk.SettingsViewModel
import com.app.basemodule.extensions.show

@AndroidEntryPoint
class PickLanguageActivity :
    Hilt_PickLanguageActivity<ActivityLanguagePickBinding>(ActivityLanguagePickBinding::inflate) {

    companion object {
        /**
         * The settings extra is always set here, and the screen only checks whether it is present,
         * not its value, so every intent built by this method takes the settings branch.
         */
        fun createIntent(context: Activity, offline: Boolean): Intent {
            val intent = Intent(context, PickLanguageActivity::class.java)
            intent.putExtra("EXTRA_FROM_SETTINGS", true)
            intent.putExtra("OFFLINE", offline)
            return intent
        }
    }

    @Inject
    lateinit var localeConfiguration: LocalizationManager

    @Inject
    lateinit var appEventAnalytics: AppEventAnalytics

    override val viewModel: SettingsViewModel by viewModels()

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ResourceIds18.bluish)
        binding.tertiaryButton.setOnClickListener(::onUzbekClicked)
        binding.secondaryButton.setOnClickListener(::onRussianClicked)
        binding.primaryButton.setOnClickListener(::onEnglishClicked)
        binding.closeImage.setOnClickListener(::onBackClicked)
        // The close button and the title are shown only for a launch from settings.
        if (intent.hasExtra("EXTRA_FROM_SETTINGS")) {
            binding.closeImage.show()
            binding.titleView.show()
        }
    }

    private fun applyLanguage(localeLanguage: Language) {
        // An offline extra that is missing or not a Boolean gives false. The lambda sees the
        // activity's intent because the local intent below is declared after it.
        val isOffline by lazy { (intent?.extras?.get("OFFLINE") as? Boolean) ?: false }
        val intent: Intent
        // First-pick path: the language key goes to both analytics channels, and the next screen
        // is MainRouterActivity.
        if (!this.intent.hasExtra("EXTRA_FROM_SETTINGS")) {
            trackEvent(AnalyticsEvent7.LanguagePicked(localeLanguage.key))
            sendEvent(SdkEvent.LanguagePicked(localeLanguage.key))
            intent = Intent(this, MainRouterActivity::class.java)
        } else {
            if (isOffline) {
                intent = Intent(this, OfflineMainActivity::class.java)
            } else {
                // Both branches migrate the setting. They differ only in the root: the demo root
                // when no legacy settings exist, and the regular root otherwise.
                if (!viewModel.hasLegacySettings()) {
                    viewModel.migrateSetting(localeLanguage)
                    intent = ComposeNavigator.createDemoRootIntent(this@PickLanguageActivity)
                } else {
                    viewModel.migrateSetting(localeLanguage)
                    intent =
                        NavigationIntents.createRootIntent(this@PickLanguageActivity)
                }
            }
        }
        // The locale is saved after the route is chosen but before the next screen starts, so that
        // screen starts under the new language.
        saveLocale(localeLanguage)
        startNextScreen(intent)
    }

    private fun saveLocale(localeLanguage: Language) {
        // Configs are cleared first, then the language is saved and applied to this activity.
        viewModel.clearConfigs()
        viewModel.saveSetting(localeLanguage)
        localeConfiguration.setup(this, localeLanguage)
    }

    private fun onUzbekClicked(view: View) {
        applyLanguage(Language.UZBEK)
    }

    private fun onRussianClicked(view: View) {
        applyLanguage(Language.RUSSIAN)
    }

    private fun onEnglishClicked(view: View) {
        applyLanguage(Language.ENGLISH)
    }

    private fun onBackClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Navigation is enabled only when the offline extra is true.
     */
    override fun isNavigationEnabled(): Boolean {
        val isOffline by lazy { (intent?.extras?.get("OFFLINE") as? Boolean) ?: false }
        return isOffline
    }

    private fun startNextScreen(intent: Intent) {
        // NEW_TASK together with CLEAR_TASK makes the next screen the root of a fresh task and
        // drops everything beneath it.
        intent.flags = (
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
        startActivity(intent)
        finish()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so coming back from the background logs the view again.
        appEventAnalytics.logEvent(AnalyticsEvent2.LANGUAGE_SCREEN_VIEW)
        sendEvent(SdkEvent.LanguageView)
    }

    override fun shouldShowError(body: String, notifyItem: Any?): Boolean {
        // Returns false for every error body and item.
        return false
    }

    override fun isEdgeToEdgeSupported(): Boolean {
        return false
    }
}
