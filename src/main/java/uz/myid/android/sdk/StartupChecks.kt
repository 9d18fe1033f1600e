package uz.myid.android.sdk

import android.app.Activity

/** Whether a screen that has just set its content goes on to its first-start work (onInitialize). */
object StartupChecks {
    fun shouldInitialize(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed
}
