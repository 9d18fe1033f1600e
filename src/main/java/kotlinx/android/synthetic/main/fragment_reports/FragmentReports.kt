// The view properties of layout fragment_reports that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_reports

import uz.click.evo.R

/**
 * Extensions on Activity, Fragment and Dialog for the reports layout's payments list, progress
 * bar, empty text and repeat container, each a new findViewById per access with nothing cached.
 * The names flRepeat, progress and tvEmptyText also exist in the card screen package, with
 * matching ids and types.
 */
val android.app.Activity.flRepeat: android.widget.FrameLayout
    get() = findViewById(R.id.flRepeat)
val androidx.fragment.app.Fragment.flRepeat: android.widget.FrameLayout
    get() = requireView().findViewById(R.id.flRepeat)
val android.app.Dialog.flRepeat: android.widget.FrameLayout
    get() = findViewById(R.id.flRepeat)

val android.app.Activity.progress: android.widget.ProgressBar
    get() = findViewById(R.id.progress)
val androidx.fragment.app.Fragment.progress: android.widget.ProgressBar
    get() = requireView().findViewById(R.id.progress)
val android.app.Dialog.progress: android.widget.ProgressBar
    get() = findViewById(R.id.progress)

/**
 * rvPayments is a standard AndroidX RecyclerView; the Fragment form throws IllegalStateException
 * from requireView when the fragment has no view.
 */
val android.app.Activity.rvPayments: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rvPayments)
val androidx.fragment.app.Fragment.rvPayments: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(R.id.rvPayments)
val android.app.Dialog.rvPayments: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rvPayments)

val android.app.Activity.tvEmptyText: android.widget.TextView
    get() = findViewById(R.id.tvEmptyText)
val androidx.fragment.app.Fragment.tvEmptyText: android.widget.TextView
    get() = requireView().findViewById(R.id.tvEmptyText)
val android.app.Dialog.tvEmptyText: android.widget.TextView
    get() = findViewById(R.id.tvEmptyText)
