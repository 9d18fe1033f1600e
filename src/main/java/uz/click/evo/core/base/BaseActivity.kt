/*
 * Provides a shared base for the app's activities: it applies the saved theme and status-bar
 * styling, builds the layout through subclass hooks, and reacts to app-wide error, offline and
 * push events. onCreate runs setDefaultTheme, then firstCheck, getLayout and init, and prepares
 * LiveData observers that onStart attaches to EvoApplication and onPause removes. Push items flow
 * from the fcmObserver into showNotification, which drops a card over the content view; a tap
 * opens a screen for the item, while a swipe or a timer slides it away. onStart also reads
 * SecurityService flags to restart the app or demand a PIN, and onActivityResult settles that PIN
 * request. Fragment helpers wrap the support FragmentManager, and a layout listener estimates
 * whether the soft keyboard is showing.
 */
package uz.click.evo.core.base

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer

import com.app.basemodule.extensions.CommonExt
import com.app.basemodule.extensions.mainThread
import com.app.basemodule.extensions.withDelay
import com.app.basemodule.utils.NetworkUtil
import com.facebook.appevents.AppEventsLogger

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.math.abs

import uz.click.evo.R
import uz.click.evo.core.fcm.model.CashbackNotify
import uz.click.evo.core.fcm.model.TransferNotify
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.utils.rxrpc.JsonRPCInterceptor
import uz.click.evo.ui.EvoApplication
import uz.click.evo.ui.mainrouter.MainRouterActivity
import uz.click.evo.ui.offline.OfflineMainActivity
import uz.click.evo.ui.offline.clickpasspin.ClickPassPinEntryActivity
import uz.click.evo.ui.offline.dialog.GoOfflineCallback
import uz.click.evo.ui.offline.dialog.GoOfflineDialog
import uz.click.evo.ui.reports.ReportsActivity
import uz.click.evo.ui.transfer.history.TransferHistoryActivity
import uz.click.evo.ui.transfer.message.TransferMessageActivity
import uz.click.evo.utils.StyleTextUtils
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.OnDialogCallback
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.NotificationItemForDialog

/**
 * Subclasses must supply getLayout and init and may override hooks such as firstCheck, tabletSpec,
 * haveDelayForPush, shouldShowNotification, shouldLockActivityWhenBackground and
 * shouldCheckInternetConnection to change what onCreate and onStart do.
 */
abstract class BaseActivity : AppCompatActivity() {

    companion object {
        /**
         * Shared by every instance; -1 is the marker getStatusBarHeight uses to resolve the height
         * from resources.
         */
        private var statusBarHeight = -1
        /**
         * Request code sent with the PIN entry intent in onStart and matched in onActivityResult.
         */
        private var PIN_REQUEST = 159
        /**
         * Largest movement in touch pixels, on each axis, that isAClick still treats as a tap.
         */
        private val CLICK_ACTION_THRESHOLD = 30
    }

    /**
     * Changes the top margin on the existing params object, by default to the status bar height,
     * so a toolbar drawn under a transparent status bar is pushed below it; the cast throws if the
     * view's params are not MarginLayoutParams.
     */
    fun setToolbarTopMargin(toolbar: View, height: Int = getStatusBarHeight()) {
        val lp = (toolbar.layoutParams as ViewGroup.MarginLayoutParams)
        lp.topMargin = height
    }

    /**
     * color is a color resource id; 0 switches to the transparent path instead. On M and later,
     * dark mode sets only LAYOUT_STABLE so status icons stay light, while light mode requests dark
     * icons with LIGHT_STATUS_BAR.
     */
    fun setStatusBarColor(color: Int) {
        if (color != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = ResourcesCompat.getColor(resources, color, null)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isDarkMode) {
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                } else {
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        } else {
            makeStatusBarTransparent()
        }

    }

    /**
     * Returns true for any night mask value other than NIGHT_NO, so an undefined mode also counts
     * as night.
     */
    fun isNightTheme(): Boolean {
        return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_NO).not()
    }

    /**
     * Starts from the shared value; when it is -1, a 24-unit fallback from CommonExt.getPx is
     * replaced by the system status_bar_height dimension if the platform defines it.
     */
    fun getStatusBarHeight(): Int {
        var height = statusBarHeight
        if (height == -1) {
            height = CommonExt.getPx(24)
            val statusBarHeightResourceId: Int =
                resources.getIdentifier("status_bar_height", "dimen", "android")
            if (statusBarHeightResourceId > 0) {
                height = resources.getDimensionPixelSize(statusBarHeightResourceId)
            }
        }
        return height
    }

    /**
     * Lets content draw under a transparent status bar; on M and later the night check picks light
     * icons (LAYOUT_STABLE) or dark icons (LIGHT_STATUS_BAR), and on KitKat only the window is
     * allowed to extend past screen limits.
     */
    private fun makeStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor =
                ResourcesCompat.getColor(resources, R.color.transparent, null)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (isNightTheme()) {
                    window.decorView.systemUiVisibility = (
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            )
                } else {
                    window.decorView.systemUiVisibility = (
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            )
                }

            } else {
                window.decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        )
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

    }

    /**
     * True between onResume and onPause, so callers can tell whether the activity is in the
     * foreground.
     */
    var isResume: Boolean = false

    /**
     * Defaults to true and is replaced in onCreate by isNightTheme; setStatusBarColor reads it to
     * choose icon contrast.
     */
    var isDarkMode: Boolean = true

    /**
     * Holds the pending slide-out timer so a new dismissal or onPause can cancel the previous one.
     */
    public var timerAnimationDisposable: Disposable? = null

    /**
     * Time the offline dialog was last dismissed; showOfflineDialog refuses to reopen it within
     * 2000 ms of this. The starting value is far in the past, so the first check passes.
     */
    public var lastShownDialogInMillis: Long = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        // The default night mode is set before super.onCreate so AppCompat builds this activity
        // with the chosen theme already in effect.
        setDefaultTheme()
        super.onCreate(savedInstanceState)
        isDarkMode = isNightTheme()
        EvoApplication.setDarkMode(isDarkMode)
        // All three observers are assigned before firstCheck because onStart attaches them
        // unconditionally; leaving a lateinit unset would throw there.
        observerError = Observer {
            this@BaseActivity.showErrorDialog(it ?: getString(R.string.default_server_error))
        }

        observerSSLError = Observer {
            this@BaseActivity.showErrorDialog(it ?: getString(R.string.ssl_error))
        }
        observerGoOffline = Observer {
            if (it) showOfflineDialog() else hideOfflineDialog()
        }
        // When a subclass's firstCheck returns false, no layout, init, offline check, push
        // observer or keyboard listener is set up, though the theme and error observers still are.
        if (firstCheck(savedInstanceState)) {
            setContentView(getLayout())
            init(savedInstanceState)
            if (CommonExt.isTablet(this)) {
                tabletSpec()
            }
            resetTitles()
            // A connectivity status of 0 is treated as no network, and the offline dialog is
            // offered only if the subclass opts in.
            if (NetworkUtil.getConnectivityStatus(this) == 0 && shouldCheckInternetConnection()) {
                showOfflineDialog()
            }
            // Push items are ignored until the user is registered; the body is shown after the
            // subclass's delay, and an item with a null body shows nothing.
            fcmObserver = Observer {
                if (Preferences.userRegistered) {
                    this@BaseActivity.withDelay(
                        haveDelayForPush(it.notifyItem)
                    ) {
                        // The delay may outlast the activity, so nothing is added to a window that
                        // is already finishing.
                        if (isFinishing) return@withDelay
                        it.body?.let { text ->
                            val notifyItem = it.notifyItem
                            if (this@BaseActivity.shouldShowNotification(text, notifyItem)) {
                                showNotification(
                                    text,
                                    notifyItem
                                )
                            }
                        }
                    }
                }
            }
            initKeyboardListener()
        }
        // Runs on every onCreate, whether or not firstCheck passed, so the interceptor always sees
        // the current theme.
        JsonRPCInterceptor.isDarkMode = isDarkMode
    }

    /**
     * Delay in milliseconds before a push banner appears; subclasses can return more for some
     * items, the default is none.
     */
    open fun haveDelayForPush(notifyItem: Any): Long {
        return 0L
    }

    /**
     * The single banner currently attached to the content view, or null; each show, dismiss and
     * click path clears or replaces it.
     */
    private var notificationView: View? = null

    /**
     * Stays null when firstCheck fails, in which case onStart and onPause skip the push LiveData.
     */
    var fcmObserver: Observer<NotificationItemForDialog>? = null

    private fun showNotification(text: String, notifyItem: Any) {
        // A previous banner is removed first, so only one is on screen at a time.
        contentViewGroup.removeViewInLayout(notificationView)

        notificationView =
            LayoutInflater.from(this).inflate(R.layout.dialog_minimal_notifaction_item, null)

        if (notificationView == null) return
        // Start above the screen, then slide in
        notificationView!!.findViewById<CardView>(R.id.cvNotification).translationY = -500f

        // The touch listener tells taps from swipes by comparing the down and up positions rather
        // than using a click listener.
        notificationView!!.findViewById<CardView>(R.id.cvNotification)
            .setOnTouchListener(object : View.OnTouchListener {
                private var startX = 0f
                private var startY = 0f

                override fun onTouch(v: View?, event: MotionEvent): Boolean {

                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            startX = event.x
                            startY = event.y
                            return true
                        }
                        MotionEvent.ACTION_UP -> {
                            val endX = event.x
                            val endY = event.y
                            // Example: down at (10,10) and up at (35,20) differ by 25 and 10, both
                            // within 30, so it is a tap and the item opens; up at (10,50) moves 40
                            // vertically, so the banner just slides away.
                            return if (isAClick(startX, endX, startY, endY)) {
                                dismissWithScaleAnimationAndClick(notifyItem)
                                true
                            } else {
                                dismissNotification(withAnimation = true)
                                true
                            }
                        }
                        else -> {
                        }
                    }

                    // Moves and other actions are not consumed, so only down and up are handled
                    // here.
                    return false
                }

            })

        // Occurrences of the cashback phrase inside the message are rendered bold in the title
        // view.
        val listToBold = listOf(
            this@BaseActivity.getString(
                R.string.cash_back_notify
            )
        )
        StyleTextUtils.boldSubSeqList(
            text,
            listToBold,
            notificationView!!.findViewById(R.id.tvTitle)
        )
        contentViewGroup.addView(notificationView)
        // The card slides from its offset down to its resting place, and once there a 3000 ms
        // timer is started to slide it back out.
        notificationView!!.findViewById<CardView>(R.id.cvNotification)
            .animate()
            .translationY(0f)
            .withEndAction {
                dismissNotification(withAnimation = true, startDelay = 3000)
            }
            .start()

    }

    /**
     * Shrinks and fades the card over 200 ms, and only after removing it does it route to the
     * screen for the item, so the banner is gone before navigation starts.
     */
    fun dismissWithScaleAnimationAndClick(notifyItem: Any) {
        notificationView?.let {

            it.findViewById<CardView>(R.id.cvNotification)
                .animate()
                .scaleX(0f)
                .scaleY(0f)
                .alpha(0f)
                .setDuration(200)
                .withEndAction {
                    contentViewGroup.removeView(notificationView)
                    notificationView = null
                    notificationClicked(notifyItem)
                }
                .start()
        }
    }

    /**
     * With animation, a timer of startDelay ms is scheduled on the main thread and then slides the
     * card up before removing it; without animation the banner is removed at once. Errors from the
     * timer are ignored.
     */
    fun dismissNotification(withAnimation: Boolean = false, startDelay: Long = 0L) {
        if (withAnimation) {
            // Disposing the previous timer means only the latest scheduled dismissal runs.
            timerAnimationDisposable?.dispose()
            timerAnimationDisposable = Observable.timer(startDelay, TimeUnit.MILLISECONDS)
                .mainThread()
                .subscribe({
                    if (isFinishing) return@subscribe
                    notificationView?.let {
                        it.findViewById<CardView>(R.id.cvNotification)
                            .animate()
                            .translationY(-500f)
                            .withEndAction {
                                contentViewGroup.removeView(notificationView)
                                notificationView = null
                            }
                            .start()
                    }
                }, {})
        } else {
            contentViewGroup.removeView(notificationView)
            notificationView = null
        }
    }

    /**
     * Subclass hook to suppress a banner for a given body and item; the default shows all of them.
     */
    open fun shouldShowNotification(body: String, notifyItem: Any) = true

    /**
     * The activity's android.R.id.content container, resolved once on first use; banners are added
     * over the activity's own layout here.
     */
    private val contentViewGroup: ViewGroup by lazy {
        window.decorView.findViewById(android.R.id.content)
    }

    private fun isAClick(
        startX: Float,
        endX: Float,
        startY: Float,
        endY: Float
    ): Boolean {
        val differenceX = abs(startX - endX)
        val differenceY = abs(startY - endY)
        // Both axes must stay within CLICK_ACTION_THRESHOLD; exceeding it on either axis makes the
        // gesture a swipe.
        return !(differenceX > CLICK_ACTION_THRESHOLD || differenceY > CLICK_ACTION_THRESHOLD)
    }

    /**
     * Transfer items open the transfer chat for their chatId through the history route, cashback
     * items open the reports screen; other item types do nothing.
     */
    private fun notificationClicked(notifyItem: Any) {
        when (notifyItem) {
            is TransferNotify -> {
                val bundle = Bundle().apply {
                    putString(TransferHistoryActivity.CHAT_ID, notifyItem.chatId)
                }
                val intent =
                    TransferHistoryActivity.createRouteIntent(
                        this@BaseActivity,
                        TransferMessageActivity.ROUTE_NAME,
                        bundle
                    ).apply {
                        // CLEAR_TOP brings an existing instance of the target forward and drops
                        // activities above it instead of stacking a duplicate.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                startActivity(intent)
            }
            is CashbackNotify -> {
                val intent = Intent(this@BaseActivity, ReportsActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            }
        }
    }

    /**
     * Returns without showing anything if a dialog under the EvoAlertDialog tag is already added
     * and visible, so repeated errors do not stack dialogs.
     */
    public fun showErrorDialog(message: String, title: String = "") {
        val frag = supportFragmentManager.findFragmentByTag(EvoAlertDialog::class.java.name)
        if (frag != null) {
            if (frag.isAdded && frag.isVisible) return
        }
        var evoAlertDialog = EvoAlertDialog.newInstance(
            title,
            message,
            true,
            false,
            getString(R.string.ok),
            "",
            null
        )
        evoAlertDialog.show(
            supportFragmentManager,
            EvoAlertDialog::class.java.name
        )
        evoAlertDialog.setCallback(object :
            OnDialogCallback {
            override fun onSuccess() {
                evoAlertDialog.dismiss()
            }

            override fun onCancel() {
            }

        })
    }

    /**
     * Shown only when the subclass checks connectivity, no offline dialog is flagged open or
     * visible, and at least 2000 ms have passed since the last dismissal.
     */
    fun showOfflineDialog() {
        if (shouldCheckInternetConnection().not() || offlineDialogOpened) return
        val frag = supportFragmentManager.findFragmentByTag(GoOfflineDialog::class.java.name)
        if (frag != null) {
            if (frag.isAdded && frag.isVisible) return
        }
        // Example: a dismissal at time T blocks a reopen at T+1500 but allows one at T+2500.
        if (System.currentTimeMillis() - lastShownDialogInMillis < 2000) return

        val dialog = GoOfflineDialog()
        dialog.setCallback(object : GoOfflineCallback {
            // Both exits start a fresh task with CLEAR_TASK, replacing the whole online back stack
            // with the offline screen or the PIN entry.
            override fun goOffline() {
                val intent = Intent(this@BaseActivity, OfflineMainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }

            override fun goClickPassWithPin() {
                val intent = ClickPassPinEntryActivity.instance(this@BaseActivity, false, true)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }

            // Records the dismissal time for the 2000 ms gap and clears the flag so a later
            // offline event can show the dialog again.
            override fun dismiss() {
                lastShownDialogInMillis = System.currentTimeMillis()
                offlineDialogOpened = false
            }
        })
        // Set before show so a second call arriving before the fragment is visible is still
        // rejected.
        offlineDialogOpened = true
        dialog.show(supportFragmentManager, GoOfflineDialog::class.java.name)
    }

    /**
     * Dismisses the offline dialog only when it is added and visible; otherwise nothing happens.
     */
    fun hideOfflineDialog() {
        val frag = supportFragmentManager.findFragmentByTag(GoOfflineDialog::class.java.name)
        if (frag != null && frag.isAdded && frag.isVisible) {
            (frag as? GoOfflineDialog)?.dismiss()
        }
    }

    /**
     * Explains that the function is blocked; confirming opens phone-number input and finishes this
     * activity, while cancelling only closes the dialog.
     */
    fun showNotAllowedDialog() {
        val infoDialog: EvoAlertDialog = EvoAlertDialog.newInstance(
            getString(R.string.function_blocked),
            getString(R.string.function_blocked_description),
            false,
            false,
            getString(R.string.registration),
            getString(R.string.cancel),
            null
        )
        infoDialog.show(
            supportFragmentManager,
            EvoAlertDialog::class.java.name
        )
        infoDialog.setCallback(object :
            OnDialogCallback {
            override fun onSuccess() {
                val intent = ComposeNavigator.createPhoneInputIntent(this@BaseActivity)
                startActivity(intent)
                finish()
                infoDialog.dismiss()
            }

            override fun onCancel() {
                infoDialog.dismiss()
            }
        })
    }

    /**
     * Reads this activity's manifest entry and applies its label resource as the title; a label of
     * 0 leaves the title unchanged and a lookup failure is only printed.
     */
    private fun resetTitles() {
        try {
            val info: ActivityInfo =
                packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
            if (info.labelRes != 0) {
                setTitle(info.labelRes)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the first visible fragment in the manager's list order, or null when none is
     * visible.
     */
    fun getVisibleFragment(): Fragment? {
        val fragmentManager: FragmentManager = this@BaseActivity.supportFragmentManager
        val fragments: List<Fragment> = fragmentManager.fragments
        for (fragment in fragments) {
            if (fragment != null && fragment.isVisible)
                return fragment
        }
        return null
    }

    fun removeFragments() {
        val transaction = supportFragmentManager.beginTransaction()
        val fragments: List<Fragment> = supportFragmentManager.fragments
        for (fragment in fragments) {
            transaction.remove(fragment)
        }
        // Committing with state loss allowed lets this run even after the activity's state has
        // been saved, at the cost of the removal not being restored.
        transaction.commitAllowingStateLoss()
    }

    open fun addFragment(
        containerId: Int,
        fragment: Fragment,
        tag: String,
        backStack: Boolean = false,
        transition: Int = FragmentTransaction.TRANSIT_NONE
    ) {
        val frag = findFragmentByTag(tag)
        if (frag != null) {
            // A fragment already added under the same tag is kept and the new one is discarded, so
            // repeated calls do not add duplicates.
            if (frag.isAdded) return
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (transition != FragmentTransaction.TRANSIT_NONE) {
            transaction.setTransition(transition)
        }
        transaction.add(containerId, fragment, tag)
        if (backStack)
            transaction.addToBackStack(null)
        transaction.commit()
    }

    fun addFragmentWithAnim(
        containerId: Int,
        fragment: Fragment,
        tag: String,
        backStack: Boolean = false
    ) {
        val frag = findFragmentByTag(tag)
        if (frag != null) {
            if (frag.isAdded) return
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.side_in_right, R.anim.slide_out_left)
        transaction.add(containerId, fragment, tag)
        if (backStack)
            transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Unlike addFragment, a fragment found under the tag is replaced again unless it is both added
     * and visible.
     */
    fun replaceFragment(
        containerId: Int,
        fragment: Fragment,
        tag: String,
        backStack: Boolean = false,
        transition: Int = FragmentTransaction.TRANSIT_NONE
    ) {
        val frag = findFragmentByTag(tag)
        if (frag != null) {
            if (frag.isAdded && frag.isVisible) return
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (transition != FragmentTransaction.TRANSIT_NONE) {
            transaction.setTransition(transition)
        }
        transaction.replace(containerId, fragment, tag)
        if (backStack)
            transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Replaces without a tag, transition or back stack entry and skips the duplicate check.
     */
    fun replaceFragment(containerId: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    fun findFragmentByTag(tag: String?): Fragment? {
        return supportFragmentManager.findFragmentByTag(tag)
    }

    fun findFragmentById(id: Int): Fragment? {
        return supportFragmentManager.findFragmentById(id)
    }

    abstract fun getLayout(): Int

    abstract fun init(savedInstanceState: Bundle?)

    /**
     * Gate checked in onCreate before the layout is set; returning false skips the whole normal
     * setup.
     */
    open fun firstCheck(savedInstanceState: Bundle?): Boolean {
        return true
    }

    /**
     * Called after init only on devices CommonExt reports as tablets.
     */
    open fun tabletSpec() {

    }

    lateinit var observerError: Observer<String?>
    lateinit var observerSSLError: Observer<String?>
    lateinit var observerGoOffline: Observer<Boolean>
    /**
     * True while an offline dialog is being shown, from show until its dismiss callback.
     */
    private var offlineDialogOpened: Boolean = false

    /**
     * Observers are attached on every start and removed in onPause, so events reach only
     * activities in the foreground.
     */
    override fun onStart() {
        super.onStart()
        EvoApplication.errorHandled.observe(this@BaseActivity, observerError)
        EvoApplication.sslErrorHandled.observe(this, observerSSLError)
        EvoApplication.goOffline.observe(this@BaseActivity, observerGoOffline)
        fcmObserver?.let {
            EvoApplication.fcmForDialogNotification.observe(this@BaseActivity, it)
        }
        // A pending clear-all restarts the app at MainRouterActivity in a new task started from
        // the application context, and the flag is reset first so it runs once.
        if (SecurityService.shouldClearAll) {
            SecurityService.shouldClearAll = false
            val intent = Intent(SecurityService.application, MainRouterActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            SecurityService.application?.startActivity(intent)
        }
        // A pending lock either launches PIN entry for a result or, for screens that opt out of
        // locking, is simply cleared.
        if (SecurityService.shouldLock) {
            if (shouldLockActivityWhenBackground()) {
                startActivityForResult(
                    ComposeNavigator.createPinEntryIntent(this),
                    PIN_REQUEST
                )
            } else SecurityService.shouldLock = false
        }
    }

    /**
     * Subclasses return false to skip PIN entry when the app comes back from the background.
     */
    open fun shouldLockActivityWhenBackground(): Boolean {
        return true
    }

    /**
     * Subclasses return false to never show the offline dialog.
     */
    open fun shouldCheckInternetConnection(): Boolean {
        return true
    }

    /**
     * Besides detaching observers, any banner is removed and its pending slide-out timer cancelled
     * so nothing animates on a paused window.
     */
    override fun onPause() {
        super.onPause()
        isResume = false
        EvoApplication.errorHandled.removeObserver(observerError)
        EvoApplication.sslErrorHandled.removeObserver(observerSSLError)
        EvoApplication.goOffline.removeObserver(observerGoOffline)
        contentViewGroup.removeView(notificationView)
        timerAnimationDisposable?.dispose()
        fcmObserver?.let {
            EvoApplication.fcmForDialogNotification.removeObserver(it)
        }
    }

    open fun onShowKeyboard() {}

    open fun onHideKeyboard() {}

    /**
     * Updated on every global layout by the keyboard listener; readable within the module.
     */
    internal var isShownKeyboard: Boolean = false

    /**
     * An OK result from PIN entry unlocks the app; any other result for that request also clears
     * the lock flag but then finishes every activity in the task.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PIN_REQUEST && resultCode == Activity.RESULT_OK) {
            SecurityService.shouldLock = false
        } else if (requestCode == PIN_REQUEST) {
            SecurityService.shouldLock = false
            finishAffinity()
        }
    }

    override fun onResume() {
        super.onResume()
        isResume = true
    }

    /**
     * Maps the saved preference: 0 follows the system on Q and later or battery saver before that,
     * 1 forces light, and 2 or any other value forces dark.
     */
    fun setDefaultTheme() {
        when (Preferences.themeUI) {
            0 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                else
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
            }
            2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }

    }

    /**
     * Created lazily by facebookEvent on first use and reused afterwards.
     */
    var facebookLogger: AppEventsLogger? = null

    /**
     * Logs the named event, with its parameters when a bundle is given; any exception from the
     * logger is printed and not rethrown.
     */
    fun facebookEvent(facebookEvent: String, bundle: Bundle? = null) {
        try {
            if (facebookLogger == null) {
                facebookLogger = AppEventsLogger.newLogger(this)
            }
            if (bundle == null) {
                facebookLogger?.logEvent(facebookEvent)
            } else {
                facebookLogger?.logEvent(facebookEvent, bundle)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tracks soft keyboard visibility through global layout changes
     */
    private fun initKeyboardListener() {
        // 100 dp threshold, plus 48 dp on Lollipop and later; example: 148 dp at density 2.0 is
        // 296 px, so a root of 2000 px with a visible frame of 1200 px gives 800 ≥ 296 and counts
        // as shown.
        val estimatedKeyboardDP = 100 + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0
        val r = Rect()

        window?.decorView?.findViewById<View>(android.R.id.content)?.run {

            // The listener is never removed, and it fires on every layout pass, so onShowKeyboard
            // or onHideKeyboard may be called repeatedly without any change in state.
            viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {

                    // r will be populated with the visible area of the window
                    this@run.getWindowVisibleDisplayFrame(r)

                    val estimatedKeyboardHeight = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        estimatedKeyboardDP.toFloat(),
                        this@run.resources.displayMetrics
                    ).toInt()

                    // Heuristic to determine if the keyboard is displayed is subjective,
                    // depending on distance between view bottom and the bottom of the screen
                    this@BaseActivity.isShownKeyboard =
                        rootView.height - (r.bottom - r.top) >= estimatedKeyboardHeight
                    // Subclass hooks are called with the fresh result each time, not only when it
                    // flips.
                    if (this@BaseActivity.isShownKeyboard) {
                        onShowKeyboard()
                    } else {
                        onHideKeyboard()
                    }
                }
            })
        }
    }


}
