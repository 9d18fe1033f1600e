package uz.myid.android.sdk

import android.content.Context
import android.util.TypedValue

/** dp to pixels, unrounded. */
fun Context.dpToPxFloat(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
