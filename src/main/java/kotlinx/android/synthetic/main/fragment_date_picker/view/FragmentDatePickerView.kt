// The view properties of layout fragment_date_picker that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_date_picker.view

import uz.click.evo.R

/**
 * View extensions over an inflated date picker layout: the three DatePicker views, their
 * FrameLayout containers, the title, the picked date text and the next button. Each is found by
 * findViewById on the receiver and its children at every read.
 */
val android.view.View.btnNext: uz.click.evo.utils.views.EvoButton
    get() = findViewById(R.id.btnNext)

/**
 * dayPicker, monthPicker and yearPicker share the project's DatePicker type and differ only by id.
 */
val android.view.View.dayPicker: uz.click.evo.utils.views.DatePicker
    get() = findViewById(R.id.dayPicker)

val android.view.View.dayPickerContainer: android.widget.FrameLayout
    get() = findViewById(R.id.dayPickerContainer)

val android.view.View.monthPicker: uz.click.evo.utils.views.DatePicker
    get() = findViewById(R.id.monthPicker)

val android.view.View.monthPickerContainer: android.widget.FrameLayout
    get() = findViewById(R.id.monthPickerContainer)

val android.view.View.tvPickedDate: android.widget.TextView
    get() = findViewById(R.id.tvPickedDate)

val android.view.View.tvTitle: android.widget.TextView
    get() = findViewById(R.id.tvTitle)

val android.view.View.yearPicker: uz.click.evo.utils.views.DatePicker
    get() = findViewById(R.id.yearPicker)

val android.view.View.yearPickerContainer: android.widget.FrameLayout
    get() = findViewById(R.id.yearPickerContainer)
