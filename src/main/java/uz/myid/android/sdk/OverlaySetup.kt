package uz.myid.android.sdk

import android.view.View

/** Makes a covering overlay take the touches, so nothing under it can be clicked while it shows. */
fun View.setup() {
    isClickable = true
    isFocusable = true
}
