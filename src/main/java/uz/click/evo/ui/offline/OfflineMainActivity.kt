/*
 * Runs the offline main screen: a drawer layout whose section content is driven by the view
 * model's pickedSection value. Menu taps and back actions only call pickSection, and the
 * pickedSection observer then swaps fragments in leftFrame, keeping one fragment per section
 * tagged with the section's name. Back presses go through four predicate and action pairs
 * registered in onInitialize. Picking REPORTS starts a phone call flow instead of showing a
 * fragment: it asks for call permission and falls back to the dialer when the request is
 * dismissed.
 */
package uz.click.evo.ui.offline

import androidx.core.view.isVisible
import androidx.activity.OnBackPressedCallback as BackCallback

import android.Manifest
import android.animation.Animator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import java.nio.channels.IllegalSelectorException
import uz.click.evo.designsystem.navigation.ScreenMode
import uz.click.evo.ui.more.MenuServicesContainerFragment
import uz.click.evo.ui.navigator.menu.MenuFragment
import uz.click.evo.ui.offline.main.OfflineMainFragment
import uz.click.evo.ui.offline.transfers.OfflineTransfersFragment
import uz.click.evo.ui.services.ServiceContainerFragment
import uz.myid.android.sdk.ActivityOfflineMainBinding
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.LifecycleBinder
import uz.myid.android.sdk.OfflineBaseActivity
import uz.myid.android.sdk.PermissionHelper
import uz.myid.android.sdk.SectionFragment
import uz.myid.android.sdk.ShakeMode
import uz.myid.android.sdk.ScreenCallbacks2
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.SupportSection
import uz.click.evo.ui.navigator.view.NavigationMenuView
import uz.myid.android.sdk.SupportWebPartViewModel
import uz.myid.android.sdk.ViewIds
import com.app.basemodule.extensions.show

class OfflineMainActivity :
        OfflineBaseActivity<ActivityOfflineMainBinding>(ActivityOfflineMainBinding::inflate),
        ViewTreeObserver.OnGlobalLayoutListener {

    override val viewModel: SupportWebPartViewModel by viewModels()
    /**
     * Time in milliseconds of the last back press handled by restartCooldown. Because it starts at
     * 0, the first cooldown check always passes.
     */
    var lastActionTimestamp: Long = 0L
    /**
     * Set by onSectionChanged before the permission request, and read by dialNumber if the request
     * is dismissed.
     */
    var phoneNumber: String = ""

    override fun isNavigationEnabled(): Boolean = true

    override fun shouldOpenOnboarding(): Boolean = false
    override fun isEdgeToEdgeSupported(): Boolean = false

    override fun shouldShowError(message: String, extra: Any?): Boolean = false

    private val pushMessageSource get() = viewModel

    /**
     * When the country code equals ShakeMode.TRANSFER, the base behaviour is replaced. The drawer
     * closes, the transfer section is picked and the device vibrates. If transfer is already
     * picked, the method returns without vibrating or closing the drawer.
     */
    override fun openNextScreen() {
        val isTransferCountry = pushMessageSource.getCountryCode() == ShakeMode.TRANSFER

        if (isTransferCountry) {
            if (pushMessageSource.pickedSection.value == SupportSection.TRANSFER)
                return
            closeDrawer()
            pushMessageSource.pickSection(SupportSection.TRANSFER)
            vibratorManager.vibrate()
            return
        }

        super.openNextScreen()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorRes.statusBar)
        window.navigationBarColor = ContextColors.getColorCompat(this, ColorRes.navigationBar)

        // The content starts at 95% scale and fully transparent, then grows and fades in after a
        // 200 ms delay.
        animateIn(binding.content)

        pushMessageSource.let { vm ->
            vm.sendErrorEvent.observe(this) { showWarningToast(it) }
            vm.messageSentEvent.observe(this) { showNetworkToast(it) }
            vm.emptyMessageEvent.observe(this) { showErrorToast(it) }
            binding.navigationMenu.listener = object : NavigationMenuView.SectionListener {
                override fun onSectionSelected(section: SupportSection) {
                    navigateToSection(section)
                }
            }

            // Every section change, whether it comes from the menu, a back press or
            // openNextScreen, reaches the UI through this observer.
            vm.pickedSection.observe(this) { onSectionChanged(it) }

            vm.submitClicked.observe(this) { onMenuToggled(it) }
        }
        // The listener removes itself on its first global layout callback, so it runs only once.
        binding.drawer.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    /**
     * Each registration pairs a condition with an action. The pairs are: cooldown elapsed, then
     * vibrate and stamp the time; a section other than MAIN, then go to MAIN; a payment container
     * that can go back, then step back inside it; drawer open, then close it.
     */
    override fun onInitialize() {
        LifecycleBinder.addBackPressedCallback(this@OfflineMainActivity, isCooldownElapsed, restartCooldown)
        LifecycleBinder.addBackPressedCallback(this@OfflineMainActivity, isNotOnMainSection, navigateToMain)
        LifecycleBinder.addBackPressedCallback(this@OfflineMainActivity, isPaymentSectionOpen, refreshMenuFragment)
        LifecycleBinder.addBackPressedCallback(this@OfflineMainActivity, isDrawerOpen, closeDrawerOnEvent)
    }

    /**
     * onSectionChanged never passes REPORTS here, because that section opens a call flow instead
     * of a fragment.
     */
    fun createSectionFragment(section: SupportSection): Fragment =
        when (section) {
            SupportSection.MAIN -> OfflineMainFragment()
            SupportSection.PAYMENT -> ServiceContainerFragment.newOfflineInstance()
            SupportSection.TRANSFER -> OfflineTransfersFragment()
            SupportSection.MORE -> {
                MenuServicesContainerFragment.newInstance(ScreenMode.OFFLINE, false)
            }
            SupportSection.REPORTS -> {
                throw IllegalSelectorException()
            }
        }

    override fun shouldShowCallDialog(): Boolean {
        return false
    }

    /**
     * The existing MenuFragment is reused only if it is added and visible. Otherwise a new offline
     * instance replaces menuContainer under its class name tag. The drawer opens from the start
     * edge either way.
     */
    fun openMenuDrawer() {
        val menuFragmentTag = MenuFragment::class.java.name
        var menuFragment =
            supportFragmentManager.findFragmentByTag(menuFragmentTag)

        if (menuFragment == null || !menuFragment.isAdded || !menuFragment.isVisible) {
            menuFragment = MenuFragment.newInstance(ScreenMode.OFFLINE)
            FragmentHelper.replaceFragment(
                this,
                containerId = ViewIds.menuContainer,
                fragment = menuFragment,
                tag = menuFragmentTag
            )
        }

        binding.drawer.openDrawer(GravityCompat.START)
    }

    /**
     * Reselecting the visible section only notifies it through onReselected. Otherwise every
     * visible fragment with another tag is hidden, including any outside leftFrame. The target
     * fragment is then shown, or created if missing. For example, going from MAIN to TRANSFER for
     * the first time hides MAIN and adds a new fragment tagged "TRANSFER". Going back to MAIN
     * shows the hidden MAIN fragment, which keeps its state.
     */
    private fun showSection(section: SupportSection) {
        val fragmentManager = supportFragmentManager
        val currentFragment = FragmentHelper.findVisibleFragment(this)

        if (currentFragment?.tag == section.name && currentFragment.isVisible) {
            if (currentFragment is SectionFragment) {
                currentFragment.onReselected()
            }
            return
        }

        // Hiding and showing use two separate transactions, committed one after the other.
        val hideTransaction = fragmentManager.beginTransaction()
        fragmentManager.fragments.forEach { fragment ->
            if (fragment.isVisible && fragment.tag != section.name) {
                hideTransaction.hide(fragment)
            }
        }
        hideTransaction.commit()

        val fragment = fragmentManager.findFragmentByTag(section.name)
        val showTransaction = fragmentManager.beginTransaction()
        if (fragment == null) {
            showTransaction.add(
                binding.leftFrame.id,
                createSectionFragment(section),
                section.name
            )
        } else {
            showTransaction.show(fragment)
        }
        showTransaction.commit()
    }

    fun closeDrawer() {
        binding.drawer.closeDrawer(GravityCompat.START)
    }

    override fun onGlobalLayout() {
        binding.drawer.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * ACTION_DIAL only fills in the number in the dialer and does not place the call.
     */
    fun dialNumber() {
        startActivity(
            Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
        )
    }

    /**
     * Receives the submitClicked value: true opens the menu drawer and false closes it.
     */
    private fun onMenuToggled(open: Boolean) {
        if (open) {
            openMenuDrawer()
        } else {
            closeDrawer()
        }
    }

    /**
     * Also updates the navigation menu's highlight, so sections picked from code match the menu.
     */
    private fun onSectionChanged(section: SupportSection) {
        if (section != SupportSection.REPORTS) {
            showSection(section)
            binding.navigationMenu.selectSection(section)
        } else {
            // Reports are requested through the USSD code instead of a fragment
            phoneNumber = "*880*00*3#"
            requestCallPermission()
        }
    }

    /**
     * This and the next two toast lambdas ignore their Boolean value and show a fixed string in a
     * snackbar.
     */
    private val showErrorToast: (Boolean) -> Unit = {
        showSnackBar(
            getString(StringRes.errorMessage)
        )
    }
    private val showNetworkToast: (Boolean) -> Unit = {
        showSnackBar(
            getString(StringRes.networkMessage)
        )
    }
    private val showWarningToast: (Boolean) -> Unit = {
        showSnackBar(
            getString(StringRes.warningMessage)
        )
    }

    /**
     * On confirm the call is placed directly with ACTION_CALL. A SecurityException from
     * startActivity is caught and nothing further happens. On dismiss the dialer opens with
     * phoneNumber instead.
     */
    fun requestCallPermission() {
        PermissionHelper.requestFromActivity(
            this,
            arrayOf(Manifest.permission.CALL_PHONE),
            object : ScreenCallbacks2 {
                override fun onConfirm() {
                    try {
                        val callIntent = Intent(
                            Intent.ACTION_CALL,
                            Uri.fromParts("tel", "*880*00*3#", null)
                        )
                        startActivity(callIntent)
                    } catch (e: SecurityException) {
                    }
                }

                override fun onDismiss() {
                    dialNumber()
                }
            }
        )
    }

    /**
     * This lambda only records the choice; the fragment swap follows from the pickedSection
     * observer.
     */
    private val navigateToSection: (SupportSection) -> Unit = {
        pushMessageSource.let { vm ->
            vm.pickSection(it)
        }
    }

    /**
     * Records MAIN as the picked section; the observer then shows the main fragment.
     */
    private val navigateToMain: (BackCallback) -> Unit = {
        pushMessageSource.let { vm ->
            vm.pickSection(SupportSection.MAIN)
        }
    }

    /**
     * Finds the visible fragment that is not the menu. If it is a ServiceContainerFragment, it
     * steps back within it; otherwise nothing happens.
     */
    private val refreshMenuFragment: (BackCallback) -> Unit = {
        val serviceFragment = FragmentHelper.findVisibleFragmentExcludingTag(
            this,
            MenuFragment::class.java.name
        ) as? ServiceContainerFragment
        serviceFragment?.goBack()
    }

    private val closeDrawerOnEvent: (BackCallback) -> Unit = {
        closeDrawer()
    }

    /**
     * Vibrates and stamps the current time, so isCooldownElapsed stays false for the next 3000 ms.
     */
    private val restartCooldown: (BackCallback) -> Unit = {
        vibratorManager.vibrate()
        lastActionTimestamp = System.currentTimeMillis()
    }

    /**
     * Scales from 0.95 to 1 and fades alpha from 0 to 1 over duration, which defaults to 150 ms,
     * after a fixed 200 ms delay. The view is made visible when the animation starts and again
     * when it ends. A cancel leaves the view at whatever scale and alpha it had reached.
     */
    fun animateIn(view: View, duration: Long = 150L) {
        view.scaleX = 0.95f
        view.scaleY = 0.95f
        view.alpha = 0f
        view.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setStartDelay(200L)
            .setDuration(duration)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    view.show()
                }

                override fun onAnimationEnd(animation: Animator) {
                    view.show()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            .start()
    }

    /**
     * True only if PAYMENT is picked and the visible container reports canGoBack. A missing or
     * different fragment gives null, which compares false.
     */
    private val isPaymentSectionOpen: () -> Boolean = {
        val serviceFragment = FragmentHelper.findVisibleFragmentExcludingTag(
            this,
            MenuFragment::class.java.name
        ) as? ServiceContainerFragment
        pushMessageSource.pickedSection.value == SupportSection.PAYMENT && serviceFragment?.canGoBack() == true
    }

    private val isDrawerOpen: () -> Boolean = {
        binding.drawer.isDrawerOpen(GravityCompat.START)
    }

    /**
     * For example, with the last press at 10,000 ms, a check at 12,500 gives 13,000 <= 12,500,
     * which is false. A check at 13,000 or later gives true.
     */
    private val isCooldownElapsed: () -> Boolean = {
        lastActionTimestamp + 3000L <= System.currentTimeMillis()
    }

    /**
     * A null pickedSection value also counts as not being on MAIN.
     */
    private val isNotOnMainSection: () -> Boolean = {
        pushMessageSource.pickedSection.value != SupportSection.MAIN
    }
}
