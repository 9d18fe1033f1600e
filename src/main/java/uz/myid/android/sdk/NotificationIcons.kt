package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R

/** Icons of the app's push notifications. */
object NotificationIcons {
    /** The status-bar icon: the app's monochrome logo. */
    val smallIcon: Int = R.drawable.ic_stat_logonaapp
}
