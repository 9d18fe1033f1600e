package com.app.basemodule.presentation.customview.swipereveallayout

import android.content.Context
import android.util.AttributeSet

/**
 * The base module's swipe-to-reveal row (the library's layout under the app's package; the
 * library is not served, the stand-in in stubs/ does the work).
 */
open class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.chauthai.swipereveallayout.SwipeRevealLayout(context, attrs, defStyleAttr)
