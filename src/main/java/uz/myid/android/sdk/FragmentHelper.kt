package uz.myid.android.sdk

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.unit.Density
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.window.layout.WindowMetricsCalculator
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller

/**
# FragmentHelper
FragmentHelper is a utility object that provides functions for creating and managing `Fragment`s.
 */
object FragmentHelper {

    /**
    Adds a `Fragment` to the given container with the given tag if it's not already added.

    @param containerId The container to add the fragment to.
    @param fragment The `Fragment` to add.
    @param tag The tag associated with the `Fragment`.
    @param backStack Whether to add the `Fragment` to the back stack.
    @param nextTransition The `FragmentTransition` to use.
     */
    fun FragmentActivity.addFragment(
        containerId: Int,
        fragment: Fragment,
        tag: String,
        backStack: Boolean = false,
        nextTransition: Int = 0
    ) {
        // An existing tag only blocks the add while that fragment is added, whatever container it
        // is in. An instance with the tag that is not added is left alone, and the new one is
        // added beside it.
        var isAddNew = false
        val existingFragment = findFragmentByTag(tag)

        if (null != existingFragment) {
            if (!existingFragment.isAdded) {
                isAddNew = true
            }
        } else {
            isAddNew = true
        }

        if (isAddNew) {
            supportFragmentManager.beginTransaction().apply {
                // 0 means no transition, so the transaction's default is kept.
                if (nextTransition != 0) {
                    setTransition(nextTransition)
                }
                add(containerId, fragment, tag)

                if (backStack) {
                    // null gives an unnamed back stack entry, which cannot be popped by name.
                    addToBackStack(null)
                }

                // commit() is asynchronous and throws if the activity state is already saved.
                commit()
            }
        }
    }

    /*
    The same helpers called with the activity as the first argument (FragmentHelper.addFragment(this, ...)).
    JVM names differ from the extensions', whose JVM signatures are the same.
     */
    @JvmName("addFragmentTo")
    fun addFragment(
        activity: FragmentActivity,
        containerId: Int,
        fragment: Fragment,
        tag: String,
        backStack: Boolean = false,
        nextTransition: Int = 0
    ) = activity.addFragment(containerId, fragment, tag, backStack, nextTransition)

    @JvmName("replaceFragmentIn")
    fun replaceFragment(
        activity: FragmentActivity,
        containerId: Int,
        fragment: Fragment,
        tag: String = fragment.javaClass.name,
        backStack: Boolean = false,
        nextTransition: Int = 0
    ) = activity.replaceFragment(containerId, fragment, tag, backStack, nextTransition)

    @JvmName("findFragmentByTagIn")
    fun findFragmentByTag(activity: FragmentActivity, tag: String): Fragment? = activity.findFragmentByTag(tag)

    @JvmName("findFragmentByIdIn")
    fun findFragmentById(activity: FragmentActivity, id: Int): Fragment? = activity.findFragmentById(id)

    @JvmName("findVisibleFragmentIn")
    fun findVisibleFragment(activity: FragmentActivity): Fragment? = activity.findVisibleFragment()

    @JvmName("removeAllFragmentsIn")
    fun removeAllFragments(activity: FragmentActivity) = activity.removeAllFragments()

    @JvmName("findVisibleFragmentExcludingTagIn")
    fun findVisibleFragmentExcludingTag(activity: FragmentActivity, ignoreTag: String): Fragment? =
        activity.findVisibleFragmentExcludingTag(ignoreTag)

    @JvmName("findVisibleChildFragmentIn")
    fun findVisibleChildFragment(fragment: Fragment): Fragment? = fragment.findVisibleChildFragment()

    @JvmName("replaceChildFragmentIn")
    fun replaceChildFragment(fragment: Fragment, containerId: Int, child: Fragment) =
        fragment.replaceChildFragment(containerId, child)

    @JvmName("replaceChildFragmentWithTagIn")
    fun replaceChildFragmentWithTag(fragment: Fragment, containerId: Int, child: Fragment, tag: String) =
        fragment.replaceChildFragmentWithTag(containerId, child, tag)

    /**
    The fragment added last to the activity's `FragmentManager`, whether visible or not, or `null` when there is none.
     */
    fun getCurrentFragment(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.fragments.lastOrNull()

    /** The child added last to the fragment's child `FragmentManager`, or `null` when there is none. */
    fun getCurrentFragment(fragment: Fragment): Fragment? =
        fragment.childFragmentManager.fragments.lastOrNull()

    /** Replaces the child in containerId (tagged backStackName) and puts the change on the child back stack. */
    fun showChildFragment(fragment: Fragment, containerId: Int, replaceFragment: Fragment, backStackName: String) {
        fragment.childFragmentManager.beginTransaction()
            .replace(containerId, replaceFragment, backStackName)
            .addToBackStack(backStackName)
            .commit()
    }

    /**
    Returns the height of the status bar of the given [Activity].
    @receiver The [Activity] to get the status bar height for.
    @return The height of the status bar in pixels.
     */
    fun FragmentActivity.getStatusBarHeight(): Int {
        var result = 0
        // Looks up the platform dimen by name. If it is not found the result is 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }
    /**
    Adds the given observers to the [Lifecycle] of the current screen. If an exception occurs, it is ignored.

    @param observers The observers to be added to the [Lifecycle] of the current screen.
     */
    fun Lifecycle.addObservers(vararg observers: LifecycleObserver) {
        // The first addObserver that throws ends the loop. Observers after it are never added, and
        // the exception is dropped.
        try {
            observers.forEach {
                addObserver(it)
            }
        } catch (e: Exception) {
        }
    }

    /**
    Find a fragment that is currently visible in the given activity.
    @receiver The [FragmentActivity] instance that contains the fragments.
    @return The visible fragment, or `null` if no visible fragment is found.
     */
    fun FragmentActivity.findVisibleFragment(): Fragment? {
        // Returns the first visible one in the manager's order, not necessarily the topmost.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment != null && fragment.isVisible) {
                return fragment
            }
        }
        return null
    }

    /**
    Find the first visible child fragment in the supportFragmentManager.
    @receiver The Fragment to search in.
    @return The first visible child fragment, or null if none are found.
     */
    fun Fragment.findVisibleChildFragment(): Fragment? {
        for (fragment in childFragmentManager.fragments) {
            if (fragment != null && fragment.isVisible) {
                return fragment
            }
        }
        return null
    }

    /**
    Find the first [Fragment] in [FragmentActivity] that is currently visible, excluding the fragment with the given tag.
    @param ignoreTag The tag of the [Fragment] to exclude.
    @return The first visible [Fragment] that does not have the provided tag, or `null` if no such [Fragment] is found.
     */
    fun FragmentActivity.findVisibleFragmentExcludingTag(ignoreTag: String): Fragment? {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment != null && fragment.isVisible && fragment.tag != ignoreTag) {
                return fragment
            }
        }
        return null
    }

    /**
    Find a `Fragment` by tag in the activity's `FragmentManager`.
    @param tag The tag of the `Fragment` to find.
    @return The `Fragment` with the specified tag, or `null` if no such fragment is found.
     */
    fun FragmentActivity.findFragmentByTag(tag: String): Fragment? {
        val fragmentManager = supportFragmentManager
        return fragmentManager.findFragmentByTag(tag)
    }

    fun FragmentActivity.findFragmentById(id: Int): Fragment? {
        val fragmentManager = supportFragmentManager
        return fragmentManager.findFragmentById(id)
    }

    /**
    Replaces the current `Fragment` in the given container with a new `Fragment` and performs other optional actions such as adding the new `Fragment` to the backstack and applying a transition.
    @param containerId ID of the container to place the new `Fragment` in
    @param fragment The new `Fragment` to be placed in the container
    @param tag The tag associated with the new `Fragment`
    @param backStack A flag indicating whether or not to add the new `Fragment` to the backstack
    @param nextTransition The transition to be applied when replacing the `Fragment`
     */
    fun FragmentActivity.replaceFragment(
        containerId: Int,
        fragment: Fragment,
        tag: String,
        backStack: Boolean = false,
        nextTransition: Int = 0
    ) {
        val nextFrag = findFragmentByTag(tag)
        // Only a tagged fragment that is both added and visible blocks the replace. An added but
        // hidden one is replaced by the new instance.
        if (nextFrag?.isAdded == true && nextFrag.isVisible) {
            return
        }
        supportFragmentManager.beginTransaction().apply {
            if (nextTransition != 0) {
                setTransition(nextTransition)
            }
            replace(containerId, fragment, tag)
            if (backStack) {
                addToBackStack(null)
            }
            commit()
        }
    }

    /**
    Replaces the child fragment in the given container with a new child fragment.
    @param containerId The ID of the container the new child fragment should be placed in.
    @param replacingFrag The new child fragment to be placed in the container.
     */
    fun Fragment.replaceChildFragment(containerId: Int, replacingFrag: Fragment) {
        val supportFragmentManager: FragmentManager = childFragmentManager
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Added without a tag, so findFragmentByTag cannot find it later.
        fragmentTransaction.replace(containerId, replacingFrag)
        fragmentTransaction.commit()
    }

    /**
    Replaces the existing child fragment with a new fragment with the specified tag in the fragment's child fragment manager.
    @param containerId The ID of the container the new fragment should be added to.
    @param fragment The new fragment to be added.
    @param tag The tag to be used for the new fragment.
     */
    fun Fragment.replaceChildFragmentWithTag(containerId: Int, fragment: Fragment, tag: String) {
        val supportFragmentManager = childFragmentManager
        supportFragmentManager.beginTransaction().run {
            replace(containerId, fragment, tag)
            commit()
        }
    }

    /**
    Remove all the fragments except the one with the specified tag.
    @param tag The tag of the `Fragment` to keep.
     */
    fun FragmentActivity.removeFragmentsExcept(tag: String) {
        val manager = supportFragmentManager
        val fragTransaction = manager.beginTransaction()
        val fragments = manager.fragments
        for (frag in fragments) {
            // Fragments with a null tag never equal tag, so they are removed too.
            if (frag.tag != tag) {
                fragTransaction.remove(frag)
            }
        }
        // Allowing state loss avoids a throw after onSaveInstanceState, but the removal can be
        // lost if the state is restored.
        fragTransaction.commitAllowingStateLoss()
    }

    /**
    Remove all the fragments associated with the given `FragmentActivity`.
    @receiver The `FragmentActivity` to remove fragments from.
     */
    fun FragmentActivity.removeAllFragments() {
        val manager = supportFragmentManager
        val fragTransaction = manager.beginTransaction()
        val fragments = manager.fragments
        for (frag in fragments) {
            // Every fragment goes in one transaction. An empty manager commits an empty
            // transaction.
            fragTransaction.remove(frag)
        }
        fragTransaction.commitAllowingStateLoss()
    }

    /**
    Display a `DialogFragment` using the specified `FragmentManager`.
    @param fragmentManager The `FragmentManager` that will be used to display the `DialogFragment`.
    @param tag The tag to associate with the `DialogFragment`. If not specified, the class name of the `DialogFragment` will be used.
    @param isRemoveBackStack Whether to commit the transaction allowing state loss instead of a plain commit.
     */
    fun DialogFragment.display(
        fragmentManager: FragmentManager,
        tag: String = javaClass.name,
        isRemoveBackStack: Boolean = true
    ) {
        // Added with no container, so only the dialog window shows it.
        val ft: FragmentTransaction = fragmentManager.beginTransaction()
        ft.setReorderingAllowed(true)
        ft.add(this, tag)

        // Despite its name, this flag only picks the commit mode. Neither branch adds to the back
        // stack.
        if (isRemoveBackStack) {
            ft.commitAllowingStateLoss()
        } else {
            ft.commit()
        }
    }

    /**
    Calculates the window size class of the activity from its current window bounds.
     */
    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    fun Activity.getDensityInset(): WindowSizeClass {
        // Window bounds are in pixels and are converted to dp with the display density.
        val density = Density(resources.displayMetrics.density)
        val windowSize = with(density) {
            WindowMetricsCalculator.getOrCreate()
                .computeCurrentWindowMetrics(this@getDensityInset)
                .bounds
                .toComposeRect()
                .size
                .toDpSize()
        }

        // Uses the Material breakpoints. For example, a 400dp wide window is Compact width (under
        // 600dp), and 700dp is Medium.
        return WindowSizeClass.calculateFromSize(windowSize)
    }

    /**
    Install a security provider if necessary. This function checks if a `ProviderInstaller` has been installed, and if not, attempts to install it. If the installation fails due to a recoverable error, this function will prompt the user to install the latest version of Google Play Services.
    @param context The context to use for accessing system resources and services.
     */
    fun installProviderWhenNeeded(context: Context) {
        try {
            // This call runs synchronously and can block while the provider is updated.
            ProviderInstaller.installIfNeeded(context)
        } catch (e: GooglePlayServicesRepairableException) {
            // Only repairable errors notify the user. When Play Services is not available the
            // error is ignored and the existing provider stays.
            GoogleApiAvailability.getInstance().showErrorNotification(context, e.connectionStatusCode)
        } catch (e: GooglePlayServicesNotAvailableException) {
        }
    }

    /**
    Indicates whether or not the device is currently in night mode.
    @return false only if the configuration reports night mode as off, true otherwise.
     */
    fun Context.isNightMode(): Boolean {
        // Any value other than UI_MODE_NIGHT_NO counts as night, so UI_MODE_NIGHT_UNDEFINED
        // returns true.
        return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_NO
    }
}
