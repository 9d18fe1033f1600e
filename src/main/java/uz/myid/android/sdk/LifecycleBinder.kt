package uz.myid.android.sdk

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity

/**
 * Binds a back-press condition to its action for the activity's lifetime. While condition holds, a
 * back press runs action (with the callback); otherwise the callback steps aside for that press and
 * the next callback, or the default back handling, gets it.
 */
fun FragmentActivity.bind(condition: () -> Boolean, action: (OnBackPressedCallback) -> Unit) {
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (condition()) {
                action(this)
            } else {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    })
}

/** The same binding under the names the screens call it by. */
fun FragmentActivity.bindBackCallback(isEnabled: () -> Boolean, onBackPressed: (OnBackPressedCallback) -> Unit) =
    bind(isEnabled, onBackPressed)

fun FragmentActivity.onBackPressingEnabled(isOpened: () -> Boolean, then: (OnBackPressedCallback) -> Unit) =
    bind(isOpened, then)

fun FragmentActivity.registerOnBackActivePressedDispatcher(
    supplier: () -> Boolean,
    callback: (OnBackPressedCallback) -> Unit
) = bind(supplier, callback)

fun FragmentActivity.setupBackButtonHandling(
    onHandleBackPressed: (OnBackPressedCallback) -> Unit,
    onIsDrawerOpen: () -> Boolean
) = bind(onIsDrawerOpen, onHandleBackPressed)

/**
 * The activity helpers called with the activity as the first argument.
 */
object LifecycleBinder {
    fun addBackPressedCallback(
        activity: FragmentActivity,
        condition: () -> Boolean,
        action: (OnBackPressedCallback) -> Unit
    ) = activity.bind(condition, action)

    fun registerBackHandler(
        activity: FragmentActivity,
        condition: () -> Boolean,
        action: (OnBackPressedCallback) -> Unit
    ) = activity.bind(condition, action)

    fun bindBackPress(
        activity: FragmentActivity,
        getCallbackEnabled: () -> Boolean,
        getAction: (OnBackPressedCallback) -> Unit
    ) = activity.bind(getCallbackEnabled, getAction)

    fun bindBackHandler(
        activity: FragmentActivity,
        canHandle: () -> Boolean,
        onBack: (OnBackPressedCallback) -> Unit
    ) = activity.bind(canHandle, onBack)

    fun hideKeyboard(activity: Activity) = ActivityUtils.hideKeyboard(activity)
}
