/*
 * Records the view's starting padding and margins, then registers a listener that stores each
 * incoming WindowInsetsCompat, applies it and returns what consumeInsets gives back. Only the top
 * and bottom edges of the inset types in side are used. Each edge's configured mode picks
 * translation, margin or padding. Margin and padding are set to the captured base plus the current
 * inset, so repeated dispatches replace earlier insets rather than adding up.
 */
package uz.myid.android.sdk

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Applies incoming insets to a view as padding, margin or translation based on configuration.
 */
public open class InsetsApplier @JvmOverloads constructor(
    public val view: View,
    private val insetsConfig: InsetsConfig,
    private val listener: ((WindowInsetsCompat) -> Unit)? = null,
    public val side: Int = WindowInsetsCompat.Type.systemBars(),
) {
    /**
     * Holds the last insets the listener received; before the first one arrives it is an empty
     * instance built from a null source.
     */
    public var lastInsets: WindowInsetsCompat = WindowInsetsCompat(null as WindowInsetsCompat?)
        private set
    private val insetsListener = OnApplyWindowInsetsListener { _, insets ->
        lastInsets = insets
        dispatchInsets(insets)
        consumeInsets(insets)
    }
    private val basePadding: Rect =
        Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
    /**
     * A view whose layout params carry no margins gets a zero base margin.
     */
    private val baseMargin: Rect = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        Rect(it.leftMargin, it.topMargin, it.rightMargin, it.bottomMargin)
    } ?: Rect(0, 0, 0, 0)

    /**
     * Runs after the base padding and margin are captured, so those hold the values from before
     * any inset was applied.
     */
    init {
        LayoutUtils.applyInsets(view, insetsListener)
        ViewSpacing.runWhenAttached(view)
    }

    /**
     * Returns the insets to pass on; by default the incoming insets unchanged.
     */
    public open fun consumeInsets(insets: WindowInsetsCompat): WindowInsetsCompat = insets

    /**
     * Applies the configured top and bottom insets and notifies the listener.
     */
    public open fun dispatchInsets(insets: WindowInsetsCompat) {
        insetsConfig.topConfig?.let { applyTopInsetFrom(insets, it) }
        insetsConfig.bottomConfig?.let { applyBottomInsetFrom(insets, it) }
        listener?.invoke(insets)
    }

    public open fun applyTopInsetFrom(insets: WindowInsetsCompat, config: TopInsetConfig) {
        applyTopInset(insets.getInsets(side), config)
    }

    public open fun applyBottomInsetFrom(insets: WindowInsetsCompat, config: BottomInsetConfig) {
        applyBottomInset(insets.getInsets(side), config)
    }

    public open fun applyTopInset(point: Insets, config: TopInsetConfig) {
        when (config.persistentType) {
            InsetMode.None -> Unit
            // Writes the same translationY as the bottom edge does. Because dispatchInsets applies
            // bottom after top, the bottom value remains when both edges translate.
            InsetMode.Translate -> view.setTranslationY(point.top.toFloat())
            InsetMode.Margin -> {
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                // Example: a base top margin of 8 and an inset of 24 give 32; a later inset of 30
                // gives 38, not 62.
                layoutParams.topMargin = baseMargin.top + point.top
                view.layoutParams = layoutParams
            }
            InsetMode.Padding -> {
                view.setPadding(
                    view.paddingLeft,
                    basePadding.top + point.top,
                    view.paddingRight,
                    view.paddingBottom
                )
            }
        }
    }

    public open fun applyBottomInset(point: Insets, config: BottomInsetConfig) {
        when (config.persistentType) {
            InsetMode.None -> Unit
            // The value is negative so the view moves up by the bottom inset; an inset of 48 gives
            // -48.
            InsetMode.Translate -> view.setTranslationY(-point.bottom.toFloat())
            InsetMode.Margin -> {
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = baseMargin.bottom + point.bottom
                // Reassigning layoutParams makes the view pick up the new margin.
                view.layoutParams = layoutParams
            }
            InsetMode.Padding -> {
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    basePadding.bottom + point.bottom
                )
            }
        }
    }
}
