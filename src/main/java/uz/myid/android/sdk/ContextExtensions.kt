package uz.myid.android.sdk

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.view.View

/*
 * Extension forms of the helpers in ReceiverCompat, ActivityUtils and ViewVisibility, the way the
 * fragments call them.
 */

/** Registers [receiver] for [filter]; from API 33 with the exported flag. */
fun Context.registerReceiverCompat(receiver: BroadcastReceiver, filter: IntentFilter, exported: Boolean) =
    ReceiverCompat.registerReceiverCompat(this, receiver, filter, exported)

/** Unregisters [receiver], ignoring a receiver that is not registered. */
fun Context.unregisterReceiverSafely(receiver: BroadcastReceiver) =
    ReceiverCompat.unregisterReceiverSafely(this, receiver)

/** Hides the soft keyboard from the focused view of the activity. */
fun Activity.hideSoftKeyboard() = ActivityUtils.hideKeyboard(this)

/** Hides the soft keyboard shown for this view. */
fun View.hideKeyboard() = ViewVisibility.hideKeyboard(this)

/** Focuses [view] and shows the soft keyboard for it. */
fun focusAndToggleKeyboard(view: View) {
    view.requestFocus()
    ViewVisibility.showKeyboard(view)
}

/** Hides the soft keyboard shown for [view]'s window. */
fun hideKeyboardFromView(view: View) = ViewVisibility.hideKeyboard(view)
