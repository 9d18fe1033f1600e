package uz.myid.android.sdk

import android.app.Activity

/**
 * Where a screen goes once its flow has finished (the Yandex subscription screen calls it after a
 * successful payment); the app's component provides it.
 */
interface SpecificallyActivityRoute {
    fun navigate(activity: Activity)
}
