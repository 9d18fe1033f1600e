package uz.myid.android.sdk

import android.app.Activity

/** Opens the new QR payment (ClickPass): its Compose scanner screen, with back allowed. */
object QrPaymentLauncher {
    fun openScanner(activity: Activity) {
        activity.startActivity(ComposeNavigator.createClickPassIntent(activity))
    }
}
