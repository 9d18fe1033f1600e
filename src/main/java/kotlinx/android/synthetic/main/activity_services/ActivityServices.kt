// The view properties of layout activity_services that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_services

import uz.click.evo.R

val android.app.Activity.ivBack: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivBack)
val androidx.fragment.app.Fragment.ivBack: androidx.appcompat.widget.AppCompatImageView
    get() = requireView().findViewById(R.id.ivBack)
val android.app.Dialog.ivBack: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivBack)

val android.app.Activity.tvTitle: android.widget.TextView
    get() = findViewById(R.id.tvTitle)
val androidx.fragment.app.Fragment.tvTitle: android.widget.TextView
    get() = requireView().findViewById(R.id.tvTitle)
val android.app.Dialog.tvTitle: android.widget.TextView
    get() = findViewById(R.id.tvTitle)
