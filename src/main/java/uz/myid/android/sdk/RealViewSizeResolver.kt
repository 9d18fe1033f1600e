/*
 * Pairs a view with a padding flag and reports that flag through isSubtractPadding.
 */
package uz.myid.android.sdk

import android.view.View

data class RealViewSizeResolver internal constructor(
    override val view: View,
    private val subtractPadding: Boolean) : ViewSizeResolver {
    override fun isSubtractPadding(): Boolean {
        return subtractPadding
    }
}
