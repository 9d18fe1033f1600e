package uz.myid.android.sdk

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

/** Layout params of the SDK's views built in code; margins are given in dp. */
object LayoutParamsFactory {
    @JvmStatic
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

    /**
     * The compiled form of params with defaults: mask bits 3, 4 and 5 mark marginStart, topMargin
     * and marginEnd as left at 0; the other values are in dp.
     */
    @JvmStatic
    fun create(
        context: Context,
        width: Int,
        height: Int,
        marginStart: Int,
        topMargin: Int,
        marginEnd: Int,
        mask: Int
    ): LinearLayout.LayoutParams = params(
        context,
        width,
        height,
        topMargin = if (mask and 16 != 0) 0 else topMargin,
        marginStart = if (mask and 8 != 0) 0 else marginStart
    ).apply {
        this.marginEnd = if (mask and 32 != 0) 0 else ViewFactory.dpToPx(context, marginEnd)
    }

    /** Fills the parent. */
    @JvmStatic
    fun defaultParams(context: Context): FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}
