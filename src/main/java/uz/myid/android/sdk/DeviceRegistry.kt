package uz.myid.android.sdk

import android.app.Activity
import kotlinx.coroutines.flow.Flow

/**
 * Device security (RASP): the threat message a screen shows (empty while none), and the screenshot
 * block that screens switch on while a call is active.
 */
interface DeviceRegistry {
    val userMessageFlow: Flow<String>

    fun storeExternalId()

    fun setUserMessage(message: String)

    fun allowScreenshots(activity: Activity)

    fun blockScreenshots(activity: Activity)

    fun start()
}
