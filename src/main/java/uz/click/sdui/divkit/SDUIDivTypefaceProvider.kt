/*
 * Supplies DivKit with four weights of one bundled font family; the fixed-weight getters and the
 * numeric weight lookup all return the same four lazily created instances.
 */
package uz.click.sdui.divkit

import android.content.Context
import android.graphics.Typeface
import com.yandex.div.core.font.DivTypefaceProvider
import uz.click.sdui.R
import androidx.core.content.res.ResourcesCompat

/**
 * Typeface provider that loads fonts from local font resources.
 * Fonts are cached after first load.
 */
internal class SDUIDivTypefaceProvider(private val context: Context) : DivTypefaceProvider {

    private val lightTypeface by lazy { load(R.font.euclid_light) }
    private val regularTypeface by lazy { load(R.font.euclid_regular) }
    private val mediumTypeface by lazy { load(R.font.euclid_medium) }
    private val boldTypeface by lazy { load(R.font.euclid_bold) }

    /**
     * A missing font throws on the first call needing that weight, not at construction.
     */
    private fun load(resId: Int): Typeface = ResourcesCompat.getFont(context, resId)!!

    override fun getLight(): Typeface = lightTypeface

    override fun getRegular(): Typeface = regularTypeface

    override fun getMedium(): Typeface = mediumTypeface

    override fun getBold(): Typeface = boldTypeface

    /**
     * For example 400 gives regular, 500 medium, 700 bold, and any weight below 350 light.
     */
    override fun getTypefaceFor(weight: Int): Typeface {
        return when (weight) {
            in Int.MIN_VALUE..349 -> lightTypeface
            in 350..449 -> regularTypeface
            in 450..649 -> mediumTypeface
            else -> boldTypeface /*  650 and above */
        }
    }
}
