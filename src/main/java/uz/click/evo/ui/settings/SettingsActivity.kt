/*
 * Builds the settings screen. It reads the "OFFLINE" boolean from the launching intent, then uses
 * it and view-model queries to decide which rows are visible. Each row is wired to open another
 * screen or to change a flag held by the view model. initContent does the one-time setup. onStart
 * runs each time the activity becomes visible: it refreshes both switches from current system and
 * view-model state and logs a screen-view event. The widget switch and the notification row both
 * call the view model's legacy-flag methods.
 */
package uz.click.evo.ui.settings

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.activity.viewModels
import uz.click.evo.ui.language.PickLanguageActivity
import uz.click.evo.ui.theme.PickThemeActivity
import uz.myid.android.sdk.ActivitySettingsBinding
import uz.myid.android.sdk.AnalyticsEvent2
import uz.myid.android.sdk.AppEventAnalytics
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.SettingsInjectActivity
import uz.myid.android.sdk.SettingsViewModel4
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

class SettingsActivity : SettingsInjectActivity<ActivitySettingsBinding>(ActivitySettingsBinding::inflate) {

    override val viewModel : SettingsViewModel4 by viewModels()

    lateinit var appEventAnalytics: AppEventAnalytics

    /**
     * Returns the "OFFLINE" extra. Missing extras, a missing key or a non-Boolean value all give
     * false. The lazy delegate is local, so the intent is read again on every call.
     */
    override fun isNavigationEnabled(): Boolean {
            val isOffline: Boolean by lazy {
                intent?.extras?.get("OFFLINE") as? Boolean ?: false
            }
            return isOffline
        }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ResourceIds18.status_bar_color)

        // The same rule as isNavigationEnabled. The delegate is first evaluated by updateOfflineUi
        // below, and the click listeners capture it.
        val isOffline: Boolean by lazy {
            intent?.extras?.get("OFFLINE") as? Boolean ?: false
        }

        updateOfflineUi(isOffline)

        binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Taps reach the row instead of the switch. The switch only mirrors the system state that
        // onStart writes into it.
        binding.notificationsSwitch.isClickable = false

        binding.notificationsItem.setOnClickListener {
            // updateOfflineUi shows this row only on API 33 and above. The settings action used by
            // openNotificationSettings needs API 26, which this check guards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                openNotificationSettings()
            }
        }

        binding.languageItem.setOnClickListener {
            openLanguagePicker(isOffline)
        }

        // The widget row appears only when widget details are stored and the screen is not
        // offline.
        if (viewModel.isWidgetDetailStored() && !isOffline) {
            binding.widgetItem.show()
        } else {
            binding.widgetItem.hide()
        }

        // Toggling the switch fires the listener below, so a tap on the row and a tap on the
        // switch both end in setLegacyFlag. When onStart sets isChecked to a different value, the
        // listener also fires and writes that value back through setLegacyFlag.
        binding.widgetItem.setOnClickListener {
            binding.widgetSwitch.toggle()
        }

        binding.widgetSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setLegacyFlag(isChecked)
        }

        binding.personalInfoItem.setOnClickListener {
            openAppInfo()
        }

        binding.themeItem.setOnClickListener {
            openThemePicker(isOffline)
        }

        // packageManager is read with a safe call, so isSensor is a nullable Boolean. Both null
        // and false hide the shake row.
        val isSensor =
            packageManager?.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)

        if (isSensor == true) {
            binding.shakeItem.setOnClickListener {
                openSupport()
            }
        } else {
            binding.shakeItem.hide()
        }
    }

    fun openAppInfo() {
        ComposeNavigator.startPersonalInfo(this)
    }

    fun openLanguagePicker(offlineMode: Boolean) {
        startActivity(PickLanguageActivity.createIntent(this, offlineMode))
    }

    fun openThemePicker(offlineMode: Boolean) {
        startActivity(PickThemeActivity.newIntent(this, offlineMode))
    }

    fun openSupport() {
        startActivity(ComposeNavigator.createShakeActionIntent(this))
    }

    /**
     * Calls resetLegacyFlag before leaving the app. EXTRA_APP_PACKAGE opens this app's own
     * notification page rather than the global list.
     */
    private fun openNotificationSettings() {
        viewModel.resetLegacyFlag()

        startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        )
    }

    /**
     * Personal info visibility is decided twice. The offline check runs last and wins. For
     * example, enabled and offline first shows the row, then hides it.
     */
    fun updateOfflineUi(isOffline: Boolean) {
        if (!viewModel.isPersonalInfoEnabled()) {
            binding.personalInfoItem.gone()
        } else {
            binding.personalInfoItem.show()
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            binding.notificationsItem.gone()
        } else {
            binding.notificationsItem.show()
        }

        if (isOffline) {
            binding.personalInfoItem.hide()
        } else if (viewModel.isPersonalInfoEnabled()) {
            binding.personalInfoItem.show()
        }
    }

    override fun onStart() {
        super.onStart()
        // Read here rather than in initContent, so a change made in the system notification
        // settings shows up on return.
        binding.notificationsSwitch.isChecked = NotificationManagerCompat.from(this).areNotificationsEnabled()
        binding.widgetSwitch.isChecked = viewModel.isLegacyChecked()

        appEventAnalytics.trackEvent(AnalyticsEvent2.SETTINGS_SCREEN_VIEW)
    }

    override fun isEdgeToEdgeSupported(): Boolean {
        return false
    }

    companion object
}
