// Stand-in for DivKit (not served here): gives the renderer its typefaces by weight.
package com.yandex.div.core.font

import android.graphics.Typeface

interface DivTypefaceProvider {
    fun getLight(): Typeface
    fun getRegular(): Typeface
    fun getMedium(): Typeface
    fun getBold(): Typeface

    fun getTypefaceFor(weight: Int): Typeface = when {
        weight < 400 -> getLight()
        weight < 500 -> getRegular()
        weight < 600 -> getMedium()
        else -> getBold()
    }
}
