// The view properties of layout fragment_tutorial that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_tutorial

import uz.click.evo.R

/**
 * Each read looks the view up anew. The declared type is checked at the read, so if this id
 * belongs to a view that is not an ImageView, the read throws ClassCastException.
 */
val android.app.Activity.ivStep: android.widget.ImageView
    get() = findViewById(R.id.ivStep)
val androidx.fragment.app.Fragment.ivStep: android.widget.ImageView
    get() = requireView().findViewById(R.id.ivStep)
val android.app.Dialog.ivStep: android.widget.ImageView
    get() = findViewById(R.id.ivStep)

val android.app.Activity.tvStep: android.widget.TextView
    get() = findViewById(R.id.tvStep)
/**
 * The Fragment form throws while the fragment has no view. The Activity and Dialog forms search
 * only their own window.
 */
val androidx.fragment.app.Fragment.tvStep: android.widget.TextView
    get() = requireView().findViewById(R.id.tvStep)
val android.app.Dialog.tvStep: android.widget.TextView
    get() = findViewById(R.id.tvStep)

val android.app.Activity.tvTitle: android.widget.TextView
    get() = findViewById(R.id.tvTitle)
val androidx.fragment.app.Fragment.tvTitle: android.widget.TextView
    get() = requireView().findViewById(R.id.tvTitle)
val android.app.Dialog.tvTitle: android.widget.TextView
    get() = findViewById(R.id.tvTitle)
