/*
 * Label text view whose onTouchEvent always returns false, so touches pass to the enclosing
 * EvoButton.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class EvoButtonLabel(context: Context?) : AppCompatTextView(context!!) {
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }
}
