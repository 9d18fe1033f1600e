package uz.myid.android.sdk

import android.content.Context

/** dp to px by the context's screen density. */
fun Context.toPx(dp: Float): Float = dp * resources.displayMetrics.density
