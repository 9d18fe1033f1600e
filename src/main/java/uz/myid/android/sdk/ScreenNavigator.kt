package uz.myid.android.sdk

import android.app.Activity

/**
 * The services tab's shop and checkout actions. Written from the mini-app fragment's calls; no
 * shop or checkout screen stands in the recovered code, so both open the services screen.
 */
object ScreenNavigator {
    fun openShop(activity: Activity) {
        activity.openServices()
    }

    fun openCheckout(activity: Activity) {
        activity.openServices()
    }
}
