/*
 * Hosts the settings screens: with no screen name in its intent it shows the category list in the
 * main container, and with a name it opens that screen directly. Each screen is opened by firing a
 * SettingsViewModel event. The event's observer swaps a new fragment into the child container and
 * sets the header title. Back handling depends on the start mode, because only list mode adds the
 * categories fragment under its tag.
 */
package uz.click.evo.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.app.basemodule.extensions.hideKeyBoard

import uz.click.evo.R
import uz.click.evo.ui.settings.about.AboutFragment
import uz.click.evo.ui.settings.general.GeneralSettingsFragment
import uz.click.evo.ui.settings.monitoring.MonitoringFragment
import uz.click.evo.ui.settings.notification.NotificationSettingsFragment
import uz.click.evo.ui.settings.personalinfo.PersonalInfoFragment
import uz.click.evo.ui.settings.security.SecurityFragment
import uz.click.evo.ui.settings.support.TechnicalSupportFragment

class SettingsCategoryActivity : Hilt_SettingsCategoryActivity() {

    /**
     * Created in init before any event is fired or observed, and the same instance drives every
     * screen switch.
     */
    private lateinit var viewModel: SettingsViewModel

    companion object {

        /**
         * Key under which getInstance stores the screen name that init reads back.
         */
        private val EXTRA_FRAGMENT_NAME = "FRAGMENT_NAME"

        /**
         * type should be one of the public TAG_FRAGMENT_ constants, such as TAG_FRAGMENT_SECURITY,
         * because init compares it by exact string equality.
         */
        fun getInstance(context: Activity, type: String): Intent {
            return Intent(context, SettingsCategoryActivity::class.java).also {
                it.putExtra(EXTRA_FRAGMENT_NAME, type)
            }
        }

        /**
         * The first four tags are simple class names and the next three are fully qualified names,
         * so callers must pass these constants rather than build a name from a class.
         */
        val TAG_FRAGMENT_PERSONAL_INFO: String = PersonalInfoFragment::class.java.simpleName
        val TAG_FRAGMENT_SECURITY: String = SecurityFragment::class.java.simpleName
        val TAG_FRAGMENT_MONITORING: String = MonitoringFragment::class.java.simpleName
        val TAG_FRAGMENT_ABOUT: String = AboutFragment::class.java.simpleName
        val TAG_FRAGMENT_SUPPORT: String = TechnicalSupportFragment::class.java.name
        val TAG_FRAGMENT_GENERAL: String = GeneralSettingsFragment::class.java.name
        val TAG_FRAGMENT_NOTIFICATION: String = NotificationSettingsFragment::class.java.name
        /**
         * Private, so a caller cannot ask for the list by name; the list appears only when the
         * intent carries no name.
         */
        private val TAG_FRAGMENT_CATEGORIES = SettingsCategoriesFragment::class.java.name
    }

    override fun init(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.colorBackground)
        viewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)
        // A matching name fires its event before the observers below are attached. An unrecognised
        // name matches no branch, and the let block still yields Unit, so the elvis fallback does
        // not run and no list is added either.
        intent.getStringExtra(EXTRA_FRAGMENT_NAME)?.let { name ->
            if (name == TAG_FRAGMENT_PERSONAL_INFO) {
                viewModel.showPersonalInfoScreen.call()
            } else if (name == TAG_FRAGMENT_SECURITY) {
                viewModel.showSecurityScreen.call()
            } else if (name == TAG_FRAGMENT_MONITORING) {
                viewModel.showMonitoringScreen.call()
            } else if (name == TAG_FRAGMENT_ABOUT) {
                viewModel.showAboutScreen.call()
            } else if (name == TAG_FRAGMENT_SUPPORT) {
                viewModel.showSupportScreen.call()
            } else if (name == TAG_FRAGMENT_NOTIFICATION) {
                viewModel.showNotificationSettings.call()
            } else if (name == TAG_FRAGMENT_GENERAL) {
                viewModel.showGeneralSettings.call()
            }
        } ?: addFragment(
                R.id.flMainContainer,
                SettingsCategoriesFragment(),
                TAG_FRAGMENT_CATEGORIES
        )

        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        // Each observer below follows one pattern: a fresh fragment replaces whatever is in
        // flChildContainer, and the title changes to that screen's string.
        viewModel.showPersonalInfoScreen.observe(this, Observer {
            showFragment(PersonalInfoFragment(), TAG_FRAGMENT_PERSONAL_INFO)
            findViewById<TextView>(R.id.tvTitle).text =
                    getString(R.string.settings_title_personal_info)
        })

        viewModel.showSecurityScreen.observe(this, Observer {
            showFragment(SecurityFragment(), TAG_FRAGMENT_SECURITY)
            findViewById<TextView>(R.id.tvTitle).text = getString(R.string.settings_title_security)
        })

        viewModel.showMonitoringScreen.observe(this, Observer {
            showFragment(MonitoringFragment(), TAG_FRAGMENT_MONITORING)
            findViewById<TextView>(R.id.tvTitle).text = getString(R.string.settings_monitoring)
        })

        viewModel.showAboutScreen.observe(this, Observer {
            showFragment(AboutFragment(), TAG_FRAGMENT_ABOUT)
            findViewById<TextView>(R.id.tvTitle).text = getString(R.string.settings_title_about)
        })

        viewModel.showGeneralSettings.observe(this, Observer {
            showFragment(GeneralSettingsFragment(), TAG_FRAGMENT_GENERAL)
            findViewById<TextView>(R.id.tvTitle).text = getString(R.string.settings_general)
        })

        viewModel.showSupportScreen.observe(this, Observer {
            showFragment(TechnicalSupportFragment(), TAG_FRAGMENT_SUPPORT)
            findViewById<TextView>(R.id.tvTitle).text = getString(R.string.technical_support)
        })

        viewModel.showNotificationSettings.observe(this, Observer {
            showFragment(NotificationSettingsFragment(), TAG_FRAGMENT_NOTIFICATION)
            findViewById<TextView>(R.id.tvTitle).text = getString(R.string.settings_notification)
        })
    }

    /**
     * Returns false for every body and item.
     */
    override fun shouldShowNotification(body: String, notifyItem: Any): Boolean = false

    private fun showFragment(
            fragment: Fragment,
            tag: String
    ) {
        // Child screens go into flChildContainer, which is separate from flMainContainer where the
        // list lives.
        replaceFragment(
                R.id.flChildContainer,
                fragment,
                tag,
                true,
                FragmentTransaction.TRANSIT_FRAGMENT_OPEN
        )
    }

    override fun getLayout(): Int = R.layout.activity_category_settings

    /**
     * Replays the list's entry animation when the user returns to this activity with the list on
     * top.
     */
    override fun onRestart() {
        val visibleFragment = getVisibleFragment()
        if (visibleFragment is SettingsCategoriesFragment) {
            visibleFragment.showAnimation()
        }
        super.onRestart()
    }

    override fun onBackPressed() {
        // The categories fragment exists only in list mode, so only there does back reset the
        // title and run the default handling; in direct mode back closes the activity.
        if (findFragmentByTag(TAG_FRAGMENT_CATEGORIES) != null) {
            findViewById<TextView>(R.id.tvTitle).text =
                    getString(R.string.settings_title_settings)
            this.hideKeyBoard()
            super.onBackPressed()
        } else {
            finish()
        }
    }
}
