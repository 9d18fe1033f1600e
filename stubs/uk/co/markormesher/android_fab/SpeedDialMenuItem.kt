// Stand-in for android-fab's SpeedDialMenuItem (the library is not served here): an item's icon and label.
package uk.co.markormesher.android_fab

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

class SpeedDialMenuItem(context: Context, val icon: Drawable?, val label: String) {
    constructor(context: Context, iconRes: Int, label: String) :
        this(context, ContextCompat.getDrawable(context, iconRes), label)
}
