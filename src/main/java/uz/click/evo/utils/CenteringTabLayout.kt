/*
 * Lays tabs out centred. The init block runs after TabLayout has read its XML, so a tabGravity
 * attribute given there is overridden.
 */
package uz.click.evo.utils

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/** A TabLayout whose tabs stand centred. */
class CenteringTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TabLayout(context, attrs) {
    init {
        tabGravity = GRAVITY_CENTER
    }
}
