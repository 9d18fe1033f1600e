package uz.myid.android.sdk

import android.app.Dialog
import android.view.KeyEvent

/**
 * Routes the dialog's back key to [onBack] in place of the default cancel; the block decides
 * whether the dialog closes.
 */
fun Dialog.interceptBackPress(onBack: () -> Unit) {
    setOnKeyListener { _, keyCode, event ->
        if (keyCode != KeyEvent.KEYCODE_BACK) return@setOnKeyListener false
        if (event.action == KeyEvent.ACTION_UP) onBack()
        true
    }
}
