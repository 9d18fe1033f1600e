/*
 * Turns a font family, weight and style into an android.graphics.Typeface. load first tries the
 * family name adjusted by FontNameUtils.resolveName. It keeps that result only when the platform
 * returns something other than a default typeface; otherwise it falls back to the unadjusted
 * family name through createTypeface. compareFlags supplies the platform style value used by every
 * create call.
 */
package uz.myid.android.sdk

import android.graphics.Typeface

internal class FontTypefaceResolver : TypefaceProvider {

    override fun createDefault(weight: Constraints3, fontStyle: Orientation2): Typeface? {
        return createTypeface(null, weight, fontStyle)
    }

    override fun load(
        fontFamily: FontFamilyDescriptor,
        weight: Constraints3,
        fontStyle: Orientation2,
    ): Typeface? {
        val familyName = FontNameUtils.resolveName(fontFamily.familyName(), weight)
        return createFamilyTypeface(familyName, weight, fontStyle)
            ?: createTypeface(fontFamily.familyName(), weight, fontStyle)
    }

    fun createTypeface(
        familyName: String?,
        weight: Constraints3,
        fontStyle: Orientation2,
    ): Typeface? {
        // The all-default request returns Typeface.DEFAULT without computing style flags.
        if (fontStyle == Orientation2.Normal &&
            weight == Constraints3.Normal &&
            familyName.isNullOrEmpty()
        ) {
            return Typeface.DEFAULT
        }

        val androidStyle = compareFlags(weight, fontStyle)
        return if (familyName.isNullOrEmpty()) {
            Typeface.defaultFromStyle(androidStyle)
        } else {
            Typeface.create(familyName, androidStyle)
        }
    }

    fun createFamilyTypeface(
        familyName: String,
        weight: Constraints3,
        fontStyle: Orientation2,
    ): Typeface? {
        if (familyName.isEmpty()) return null

        val requested = createTypeface(familyName, weight, fontStyle)
        val normalFamily = createTypeface(null, weight, fontStyle)
        val default = Typeface.create(Typeface.DEFAULT, compareFlags(weight, fontStyle))

        // Typeface.create falls back to a default face when the family isn't found, so a result
        // equal to either default means the name resolved to nothing. Returning null then lets
        // load try the unadjusted name.
        return if (requested == default || requested == normalFamily) {
            null
        } else {
            requested
        }
    }
}
