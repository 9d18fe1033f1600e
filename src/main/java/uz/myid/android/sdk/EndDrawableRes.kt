package uz.myid.android.sdk

import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * Puts the drawable at the text's end (the start, top and bottom drawables are cleared), written
 * from its caller (the transfer search's clearable header).
 */
fun TextView.setEndDrawableRes(@DrawableRes res: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, res, 0)
}
