package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/** Empties the field. */
fun EditText.clearText() {
    setText("")
}

/** True when the field holds any text. */
fun EditText.isNotEmptyText(): Boolean = !text.isNullOrEmpty()

/**
 * Runs hideKeyboard when this view is touched (a touch outside the fields); the touch still goes on
 * to the view.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.setOnTouchHideKeyboard(hideKeyboard: () -> Unit) {
    setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_DOWN) hideKeyboard()
        false
    }
}
