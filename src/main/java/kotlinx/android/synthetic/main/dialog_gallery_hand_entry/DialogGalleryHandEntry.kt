// The view properties of layout dialog_gallery_hand_entry that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.dialog_gallery_hand_entry

import uz.click.evo.R

/**
 * Extension properties give Activity, Fragment and Dialog receivers typed access to the five views
 * of this dialog layout. Each getter runs a fresh findViewById on every read and caches nothing.
 * Every view appears in three forms, one per receiver kind, and all three resolve the same R.id,
 * so the import you choose decides only the receiver and the declared type. A missing id makes the
 * non-null return type throw NullPointerException, and a view of another class fails the implied
 * cast with ClassCastException.
 */
val android.app.Activity.btnCancel: android.widget.TextView
    get() = findViewById(R.id.btnCancel)
/**
 * requireView() throws IllegalStateException when the fragment has no view, so read this only
 * between onCreateView and onDestroyView.
 */
val androidx.fragment.app.Fragment.btnCancel: android.widget.TextView
    get() = requireView().findViewById(R.id.btnCancel)
val android.app.Dialog.btnCancel: android.widget.TextView
    get() = findViewById(R.id.btnCancel)

val android.app.Activity.btnNext: uz.click.evo.utils.views.EvoButton
    get() = findViewById(R.id.btnNext)
val androidx.fragment.app.Fragment.btnNext: uz.click.evo.utils.views.EvoButton
    get() = requireView().findViewById(R.id.btnNext)
val android.app.Dialog.btnNext: uz.click.evo.utils.views.EvoButton
    get() = findViewById(R.id.btnNext)

val android.app.Activity.etCardNumber: android.widget.EditText
    get() = findViewById(R.id.etCardNumber)
val androidx.fragment.app.Fragment.etCardNumber: android.widget.EditText
    get() = requireView().findViewById(R.id.etCardNumber)
val android.app.Dialog.etCardNumber: android.widget.EditText
    get() = findViewById(R.id.etCardNumber)

val android.app.Activity.etExpired: android.widget.EditText
    get() = findViewById(R.id.etExpired)
val androidx.fragment.app.Fragment.etExpired: android.widget.EditText
    get() = requireView().findViewById(R.id.etExpired)
val android.app.Dialog.etExpired: android.widget.EditText
    get() = findViewById(R.id.etExpired)

val android.app.Activity.ivCardImage: com.github.chrisbanes.photoview.PhotoView
    get() = findViewById(R.id.ivCardImage)
val androidx.fragment.app.Fragment.ivCardImage: com.github.chrisbanes.photoview.PhotoView
    get() = requireView().findViewById(R.id.ivCardImage)
val android.app.Dialog.ivCardImage: com.github.chrisbanes.photoview.PhotoView
    get() = findViewById(R.id.ivCardImage)
