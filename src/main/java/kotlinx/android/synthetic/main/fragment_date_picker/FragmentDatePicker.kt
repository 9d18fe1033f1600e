// The view properties of layout fragment_date_picker that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_date_picker

import uz.click.evo.R

/**
 * Extensions on Activity, Fragment and Dialog return the day, month and year picker containers of
 * the date picker layout, each resolved by findViewById at every read. Only the containers are
 * offered here. The pickers themselves, the title, the picked date text and the next button are
 * declared only as View extensions in the view subpackage.
 */
val android.app.Activity.dayPickerContainer: android.widget.FrameLayout
    get() = findViewById(R.id.dayPickerContainer)
val androidx.fragment.app.Fragment.dayPickerContainer: android.widget.FrameLayout
    get() = requireView().findViewById(R.id.dayPickerContainer)
val android.app.Dialog.dayPickerContainer: android.widget.FrameLayout
    get() = findViewById(R.id.dayPickerContainer)

val android.app.Activity.monthPickerContainer: android.widget.FrameLayout
    get() = findViewById(R.id.monthPickerContainer)
val androidx.fragment.app.Fragment.monthPickerContainer: android.widget.FrameLayout
    get() = requireView().findViewById(R.id.monthPickerContainer)
val android.app.Dialog.monthPickerContainer: android.widget.FrameLayout
    get() = findViewById(R.id.monthPickerContainer)

/**
 * All three containers are FrameLayouts, so mixing up the three ids causes no type error.
 */
val android.app.Activity.yearPickerContainer: android.widget.FrameLayout
    get() = findViewById(R.id.yearPickerContainer)
val androidx.fragment.app.Fragment.yearPickerContainer: android.widget.FrameLayout
    get() = requireView().findViewById(R.id.yearPickerContainer)
val android.app.Dialog.yearPickerContainer: android.widget.FrameLayout
    get() = findViewById(R.id.yearPickerContainer)
