// The view properties of layout fragment_services that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_services

import uz.click.evo.R

/**
 * Each read calls findViewById on the activity again and caches nothing, so a read inside a loop
 * or a list bind repeats the search of the view tree. If the view with this id is not a Button or
 * a subclass of it, the read throws ClassCastException.
 */
val android.app.Activity.btnQr: android.widget.Button
    get() = findViewById(R.id.btnQr)
/**
 * requireView() throws IllegalStateException while the fragment has no view, that is before
 * onCreateView returns and after onDestroyView, so read these only in between.
 */
val androidx.fragment.app.Fragment.btnQr: android.widget.Button
    get() = requireView().findViewById(R.id.btnQr)
/**
 * The dialog form searches the dialog's own window, not the activity that shows it.
 */
val android.app.Dialog.btnQr: android.widget.Button
    get() = findViewById(R.id.btnQr)

/**
 * Every view comes in three forms, one per receiver, and Kotlin picks the form by the receiver's
 * static type. Inside a Fragment subclass the requireView() form applies.
 */
val android.app.Activity.etSearchText: android.widget.EditText
    get() = findViewById(R.id.etSearchText)
val androidx.fragment.app.Fragment.etSearchText: android.widget.EditText
    get() = requireView().findViewById(R.id.etSearchText)
val android.app.Dialog.etSearchText: android.widget.EditText
    get() = findViewById(R.id.etSearchText)

val android.app.Activity.llNotFoundText: android.widget.LinearLayout
    get() = findViewById(R.id.llNotFoundText)
val androidx.fragment.app.Fragment.llNotFoundText: android.widget.LinearLayout
    get() = requireView().findViewById(R.id.llNotFoundText)
val android.app.Dialog.llNotFoundText: android.widget.LinearLayout
    get() = findViewById(R.id.llNotFoundText)

val android.app.Activity.rvCategory: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rvCategory)
val androidx.fragment.app.Fragment.rvCategory: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(R.id.rvCategory)
val android.app.Dialog.rvCategory: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rvCategory)

val android.app.Activity.rvServiceList: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rvServiceList)
val androidx.fragment.app.Fragment.rvServiceList: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(R.id.rvServiceList)
val android.app.Dialog.rvServiceList: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rvServiceList)

val android.app.Activity.tvCloseSearch: android.widget.TextView
    get() = findViewById(R.id.tvCloseSearch)
val androidx.fragment.app.Fragment.tvCloseSearch: android.widget.TextView
    get() = requireView().findViewById(R.id.tvCloseSearch)
val android.app.Dialog.tvCloseSearch: android.widget.TextView
    get() = findViewById(R.id.tvCloseSearch)
