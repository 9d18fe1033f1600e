/*
 * Shows a short Android system toast with the given message.
 */
package uz.myid.android.sdk

import android.content.Context
import android.widget.Toast

object ToastUtils {
    fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
