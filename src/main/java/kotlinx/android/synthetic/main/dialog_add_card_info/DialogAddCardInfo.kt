// The view properties of layout dialog_add_card_info that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.dialog_add_card_info

import uz.click.evo.R

val android.app.Activity.btnOk: android.widget.TextView
    get() = findViewById(R.id.btnOk)
val androidx.fragment.app.Fragment.btnOk: android.widget.TextView
    get() = requireView().findViewById(R.id.btnOk)
val android.app.Dialog.btnOk: android.widget.TextView
    get() = findViewById(R.id.btnOk)

val android.app.Activity.tvInfo: android.widget.TextView
    get() = findViewById(R.id.tvInfo)
val androidx.fragment.app.Fragment.tvInfo: android.widget.TextView
    get() = requireView().findViewById(R.id.tvInfo)
val android.app.Dialog.tvInfo: android.widget.TextView
    get() = findViewById(R.id.tvInfo)

val android.app.Activity.tvPhone: android.widget.TextView
    get() = findViewById(R.id.tvPhone)
val androidx.fragment.app.Fragment.tvPhone: android.widget.TextView
    get() = requireView().findViewById(R.id.tvPhone)
val android.app.Dialog.tvPhone: android.widget.TextView
    get() = findViewById(R.id.tvPhone)
