// The view properties of layout activity_click_pas_pin_entry that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_click_pas_pin_entry

import uz.click.evo.R

val android.app.Activity.etPin: uz.click.evo.utils.views.PasswordEditText
    get() = findViewById(R.id.etPin)
val androidx.fragment.app.Fragment.etPin: uz.click.evo.utils.views.PasswordEditText
    get() = requireView().findViewById(R.id.etPin)
val android.app.Dialog.etPin: uz.click.evo.utils.views.PasswordEditText
    get() = findViewById(R.id.etPin)

val android.app.Activity.ivBack: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivBack)
val androidx.fragment.app.Fragment.ivBack: androidx.appcompat.widget.AppCompatImageView
    get() = requireView().findViewById(R.id.ivBack)
val android.app.Dialog.ivBack: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivBack)

val android.app.Activity.ivEye: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivEye)
val androidx.fragment.app.Fragment.ivEye: androidx.appcompat.widget.AppCompatImageView
    get() = requireView().findViewById(R.id.ivEye)
val android.app.Dialog.ivEye: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivEye)

val android.app.Activity.numpad: android.widget.FrameLayout
    get() = findViewById(R.id.numpad)
val androidx.fragment.app.Fragment.numpad: android.widget.FrameLayout
    get() = requireView().findViewById(R.id.numpad)
val android.app.Dialog.numpad: android.widget.FrameLayout
    get() = findViewById(R.id.numpad)

val android.app.Activity.pbLoading: android.widget.ProgressBar
    get() = findViewById(R.id.pbLoading)
val androidx.fragment.app.Fragment.pbLoading: android.widget.ProgressBar
    get() = requireView().findViewById(R.id.pbLoading)
val android.app.Dialog.pbLoading: android.widget.ProgressBar
    get() = findViewById(R.id.pbLoading)

val android.app.Activity.tvErrorText: android.widget.TextView
    get() = findViewById(R.id.tvErrorText)
val androidx.fragment.app.Fragment.tvErrorText: android.widget.TextView
    get() = requireView().findViewById(R.id.tvErrorText)
val android.app.Dialog.tvErrorText: android.widget.TextView
    get() = findViewById(R.id.tvErrorText)
