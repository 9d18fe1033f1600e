package uz.myid.android.sdk

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Base of the banner views: a frame that holds the banner's own layout.
 */
abstract class BaseAdView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle)
