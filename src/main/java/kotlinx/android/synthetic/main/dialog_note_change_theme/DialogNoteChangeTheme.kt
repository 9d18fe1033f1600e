// The view properties of layout dialog_note_change_theme that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.dialog_note_change_theme

import uz.click.evo.R

/**
 * Property extensions bind the cancel and confirm buttons and two content containers of this
 * theme-change note layout to Activity, Fragment and Dialog receivers, each a direct findViewById
 * per read. Names like btnCancel and btnSuccess are declared in other synthetic packages too, over
 * the same R.id, so the imported package decides only the declared type.
 */
val android.app.Activity.btnCancel: android.widget.TextView
    get() = findViewById(R.id.btnCancel)
val androidx.fragment.app.Fragment.btnCancel: android.widget.TextView
    get() = requireView().findViewById(R.id.btnCancel)
val android.app.Dialog.btnCancel: android.widget.TextView
    get() = findViewById(R.id.btnCancel)

/**
 * Typed as Button here, so the view with id btnSuccess must be a Button or a subclass, or the
 * implied cast throws ClassCastException.
 */
val android.app.Activity.btnSuccess: android.widget.Button
    get() = findViewById(R.id.btnSuccess)
val androidx.fragment.app.Fragment.btnSuccess: android.widget.Button
    get() = requireView().findViewById(R.id.btnSuccess)
val android.app.Dialog.btnSuccess: android.widget.Button
    get() = findViewById(R.id.btnSuccess)

val android.app.Activity.flContent: android.widget.FrameLayout
    get() = findViewById(R.id.flContent)
val androidx.fragment.app.Fragment.flContent: android.widget.FrameLayout
    get() = requireView().findViewById(R.id.flContent)
val android.app.Dialog.flContent: android.widget.FrameLayout
    get() = findViewById(R.id.flContent)

val android.app.Activity.llContent: android.widget.LinearLayout
    get() = findViewById(R.id.llContent)
val androidx.fragment.app.Fragment.llContent: android.widget.LinearLayout
    get() = requireView().findViewById(R.id.llContent)
val android.app.Dialog.llContent: android.widget.LinearLayout
    get() = findViewById(R.id.llContent)
