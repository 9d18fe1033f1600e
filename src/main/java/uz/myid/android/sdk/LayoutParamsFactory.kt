package uz.myid.android.sdk

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

/** Layout params of the SDK's views built in code; margins are given in dp. */
object LayoutParamsFactory {
    fun params(
        context: Context,
        width: Int,
        height: Int,
        topMargin: Int = 0,
        marginStart: Int = 0
    ): LinearLayout.LayoutParams = LinearLayout.LayoutParams(width, height).apply {
        this.topMargin = ViewFactory.dpToPx(context, topMargin)
        this.marginStart = ViewFactory.dpToPx(context, marginStart)
    }

    /** Fills the parent. */
    fun defaultParams(context: Context): FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}
