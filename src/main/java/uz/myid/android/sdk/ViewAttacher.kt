/*
 * Moves an anchor view, found by id in the parent of a given view, into the decor view of the last
 * added DialogFragment's window. It puts the anchor back into its original container at its saved
 * index when no dialog window is found. scheduleAttach records the container, anchor and index,
 * registers fragment lifecycle callbacks on the activity and tries an attach; those callbacks
 * rerun attachToDialog on DialogFragment events. detach unregisters the callbacks and drops all
 * references, and every public method does its work inside UiTasks.run.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

internal class ViewAttacher {
    var container: ViewGroup? = null
    var anchorView: View? = null
    /**
     * The anchor's index in its container, or -1 if it was not found; -1 makes restoreAnchor
     * append the anchor at the end.
     */
    var pendingIndex = -1
    private var hostActivity: FragmentActivity? = null

    /**
     * Registered recursively, so DialogFragments in child fragment managers also trigger
     * attachToDialog.
     */
    private val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun i(fragmentManager: FragmentManager, f: Fragment) {
            if (f is DialogFragment) attachToDialog()
        }

        override fun l(fragmentManager: FragmentManager, f: Fragment) {
            if (f is DialogFragment) attachToDialog()
        }
    }

    /**
     * Walks the ContextWrapper base contexts until it finds an Activity, and returns null if the
     * chain ends without one.
     */
    private fun View.findActivity(): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    /**
     * Only fragments of this manager count; the last added one in list order wins.
     */
    private fun FragmentManager.findDialogFragment(): DialogFragment? =
        fragments.filterIsInstance<DialogFragment>().findLast { it.isAdded }

    /**
     * A view can have only one parent, so it is removed from its current parent before being
     * added.
     */
    private fun View.attachView(parent: ViewGroup, index: Int = -1) {
        (this.parent as? ViewGroup)?.removeView(this)
        if (index != -1) parent.addView(this, index) else parent.addView(this)
    }

    /**
     * Does nothing when the anchor's context has no FragmentActivity, and falls back to
     * restoreAnchor when no dialog window is showing. Otherwise it moves the anchor into the
     * dialog once, clearing focus from any other focused view of the container's activity so the
     * anchor can take it.
     */
    fun attachToDialog() {
        UiTasks.run {
            val act = anchorView?.findActivity() as? FragmentActivity ?: return@run
            val frag = act.supportFragmentManager.findDialogFragment()
            val dialogRoot = frag?.dialog?.window?.decorView as? ViewGroup

            if (dialogRoot == null) {
                restoreAnchor()
                return@run
            }

            if (anchorView?.parent != dialogRoot) {
                anchorView?.attachView(dialogRoot)
                container?.findActivity()?.currentFocus?.let {
                    if (it != anchorView) it.clearFocus()
                }
                anchorView?.requestFocus()
            }
        }
    }

    /**
     * Skips the move when the anchor is already in its container, and does nothing before
     * scheduleAttach has found a container.
     */
    fun restoreAnchor() {
        container?.let { c ->
            if (anchorView?.parent != c) {
                anchorView?.attachView(c, pendingIndex)
                anchorView?.requestFocus()
            }
        }
    }

    fun scheduleAttach(v: View) {
        UiTasks.run {
            // If v has no ViewGroup parent, the container, anchor and index from any earlier call
            // are kept.
            val root = v.parent as? ViewGroup
            if (root != null) {
                container = root
                anchorView = root.findViewById(R.id.third_action_target)
                pendingIndex = root.indexOfChild(anchorView)
            }
            val act = v.findActivity()
            (act as? FragmentActivity)?.let { hostActivity = it }
            (act as? FragmentActivity)?.supportFragmentManager
                ?.registerFragmentLifecycleCallbacks(callbacks, true)
            attachToDialog()
        }
    }

    /**
     * Prefers the activity saved by scheduleAttach and falls back to the container's activity when
     * none was saved.
     */
    fun detach() {
        UiTasks.run {
            val act = hostActivity ?: container?.findActivity()
            (act as? FragmentActivity)?.supportFragmentManager
                ?.unregisterFragmentLifecycleCallbacks(callbacks)
            hostActivity = null
            anchorView = null
            container = null
        }
    }
}
