/*
 * When disposed, passes -1.0f to BrightnessController for the activity, if one was given.
 */
package uz.myid.android.sdk

import android.app.Activity

internal class BrightnessRestorer(private val activity: Activity?) : DisposableHandle {
    override fun dispose() {
        activity?.let { BrightnessController.setScreenBrightness(it, -1.0f) }
    }
}
