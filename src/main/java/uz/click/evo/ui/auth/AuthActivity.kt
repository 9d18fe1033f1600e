/*
 * Drives the sign-in flow: the view model emits steps, and the activity answers each one by
 * putting a single fragment in its container, launching the external PIN-entry activity, or moving
 * to another screen. initContent reads the register-token extra and passes it, with a start time,
 * to the view model. It then subscribes to the step flow, the add-card event and the
 * register-dialog state. Back handling is installed in onInitialize and checks which fragment is
 * visible. Leaving for personalization, the main screen or card adding finishes this activity.
 */
package uz.click.evo.ui.auth

import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.click.evo.R
import uz.click.evo.databinding.ActivityAuthBinding
import uz.click.evo.ui.auth.dialog.VpnActiveDialog
import uz.click.evo.ui.personalize.PersonalizeActivity
import uz.click.evo.ui.personalize.newcard.AddNewCardActivity
import uz.myid.android.sdk.BackCallback
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.NavigationIntents
import uz.myid.android.sdk.addBackCallback
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

class AuthActivity : Hilt_AuthActivity<ActivityAuthBinding>(ActivityAuthBinding::inflate) {

    companion object {
        /**
         * Tags are the fully qualified class names; isPinConfirmationShown only works because
         * showPinConfirmationFragment adds the fragment under exactly this tag.
         */
        private val pinCreationTag = PinCreationFragment::class.java.name
        private val pinConfirmationTag = PinConfirmationFragment::class.java.name

        /**
         * The extra key must match the one read in initContent; a caller that omits it is treated
         * there as false.
         */
        fun createIntent(activity: Activity, withRegisterToken: Boolean) =
            Intent(activity, AuthActivity::class.java).apply {
                putExtra("WITH_REGISTER_TOKEN", withRegisterToken)
            }
    }

    // The base's names: the default toolbar is no full screen, no bottom navigation, no PIN lock.
    override val viewModel by viewModels<AuthViewModel>()

    override fun isFullScreen() = false

    override fun isNavigationEnabled() = false

    override fun shouldShowLockScreen() = false

    override fun onInitialize() {
        // The first lambda reports whether PIN confirmation is the visible fragment; the second
        // forwards every back event to onScreenEvent, which ignores the event itself.
        addBackCallback(
            { isPinConfirmationShown() },
            { onScreenEvent(it) },
        )
    }

    override fun shouldShowError(message: String, extra: Any?) = false

    override fun initContent(savedInstanceState: Bundle?) {
        Logger.logInfo("AuthActivity init() called")
        setStatusBarColor(R.color.auth_status_bar)
        // getBoolean yields false for a missing key, and the initial false covers a null intent or
        // null extras.
        var withRegisterToken = false
        intent?.extras?.let {
            withRegisterToken = it.getBoolean("WITH_REGISTER_TOKEN")
        }

        // The back arrow is only shown in the register-token case; otherwise its visibility is
        // left as the layout sets it.
        if (withRegisterToken) {
            binding.ivBack.show()
        }

        viewModel.setWithRegisterToken(withRegisterToken)
        viewModel.setStartTime(System.currentTimeMillis())
        observeStep()
        viewModel.addCardEvent().onEach { navigateToAddCard() }.launchIn(lifecycleScope)
        binding.ivBack.setOnClickListener { onBackClicked() }
        observeRegisterDialog()
    }

    // Switches the title and the shown screen for each authorization step
    private fun observeStep() {
        // Each emission shows tvHelp again first, so a step that hid it does not keep it hidden
        // for the steps that follow. The PIN title is read on every step but used only by
        // PIN_ENTRY.
        viewModel.stepFlow().onEach { step ->
            val title = getString(R.string.enter_pin_title)
            binding.tvHelp.show()
            when (step) {
                AuthState.AUTH -> {
                    // showFragment adds rather than replaces, so clearing first keeps one fragment
                    // in the container instead of stacking them.
                    FragmentHelper.removeAllFragments(this)
                    showFragment(AuthFragment(), AuthFragment::class.java.name)
                }
                AuthState.AUTH_CONFIRMATION -> {
                    FragmentHelper.removeAllFragments(this)
                    showFragment(AuthConfirmationFragment(), AuthConfirmationFragment::class.java.name)
                }
                AuthState.PERSONALIZE -> {
                    startActivity(PersonalizeActivity.createScreenIntent(this, false))
                    finish()
                }
                AuthState.PIN_ENTRY -> {
                    binding.tvTitle.text = title
                    openPinEntry()
                }
                AuthState.REGISTRATION -> {
                    binding.tvHelp.hide()
                    binding.tvTitle.text = getString(R.string.create_pin_title)
                    showPinCreationFragment()
                }
                AuthState.PIN_CONFIRMATION -> {
                    binding.tvHelp.hide()
                    binding.tvTitle.text = getString(R.string.create_pin_title)
                    showPinConfirmationFragment()
                }
                AuthState.MAINSCREEN -> {
                    openMainScreen()
                }
            }
        }.launchIn(lifecycleScope)
    }

    private fun openPinEntry() {
        // Unlike the other hand-offs, this leaves AuthActivity running beneath the started
        // activity.
        ComposeNavigator.startRootActivity(this, true)
    }

    private fun showPinCreationFragment() {
        FragmentHelper.removeAllFragments(this)
        showFragment(PinCreationFragment(), pinCreationTag)
    }

    private fun showPinConfirmationFragment() {
        FragmentHelper.removeAllFragments(this)
        showFragment(PinConfirmationFragment(), pinConfirmationTag)
    }

    /**
     * commit schedules the transaction rather than running it at once, so the new fragment is not
     * yet findable by tag on the next line.
     */
    private fun showFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit)
            .add(R.id.fragmentContainer, fragment, tag)
            .commit()
    }

    private fun observeRegisterDialog() {
        viewModel.registerDialogVisible().observe(
            this,
            {
                val fragment =
                    supportFragmentManager.findFragmentByTag(VpnActiveDialog::class.java.name)
                // The dialog is wanted only while the LiveData is true and the view model says the
                // user has not dismissed it. The visibility check stops a second copy from being
                // stacked when the value is re-emitted or the fragment manager has restored one.
                if (it && !viewModel.isRegisterDialogDismissed()) {
                    if (fragment != null && fragment.isAdded && fragment.isVisible) return@observe

                    val dialog = VpnActiveDialog()
                    dialog.setListener(
                        object : VpnActiveDialog.VpnActionListener {
                            override fun onAction() {
                                viewModel.onRegisterConfirmed()
                            }

                        }
                    )
                    dialog.show(supportFragmentManager, VpnActiveDialog::class.java.name)
                } else {
                    // A false value, or a dismissal recorded in the view model, closes any dialog
                    // that is still on screen.
                    if (fragment != null && fragment.isAdded && fragment.isVisible) {
                        (fragment as? VpnActiveDialog)?.dismiss()
                    }
                }
            }
        )
    }

    private fun onBackClicked() = onBackPressedDispatcher.onBackPressed()

    private fun onScreenEvent(event: BackCallback) {
        // The event argument is unused; every back callback just notifies the view model.
        viewModel.onScreenLockEvent()
    }

    private fun navigateToAddCard() {
        val mainActivity = NavigationIntents.createNewRootIntent(this)
        val addCardActivity = Intent(this, AddNewCardActivity::class.java)

        // Building the stack with the main root intent below AddNewCardActivity means pressing
        // back from card adding lands on the main screen, not on this finished activity.
        TaskStackBuilder.create(this)
            .addNextIntent(mainActivity)
            .addNextIntent(addCardActivity)
            .startActivities()
        finish()
    }

    private fun openMainScreen() {
        startActivity(NavigationIntents.createNewRootIntent(this))
        finish()
    }

    /**
     * With no visible fragment, the null tag never equals the confirmation tag, so this returns
     * false.
     */
    private fun isPinConfirmationShown(): Boolean {
        val fragment = FragmentHelper.findVisibleFragment(this)
        return fragment?.tag == pinConfirmationTag
    }
}
