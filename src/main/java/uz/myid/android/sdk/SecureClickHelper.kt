package uz.myid.android.sdk

import android.view.View

/**
 * Click guard of sensitive buttons: the views ignore touches while another window covers them
 * (overlay / tapjacking protection).
 */
object SecureClickHelper {
    fun setSecureOnClickListeners(vararg views: View) {
        views.forEach { it.filterTouchesWhenObscured = true }
    }
}
