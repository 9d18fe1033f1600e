// The view properties of layout dialog_card_closed that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.dialog_card_closed

import uz.click.evo.R

val android.app.Activity.btnCancel: android.widget.TextView
    get() = findViewById(R.id.btnCancel)
val androidx.fragment.app.Fragment.btnCancel: android.widget.TextView
    get() = requireView().findViewById(R.id.btnCancel)
val android.app.Dialog.btnCancel: android.widget.TextView
    get() = findViewById(R.id.btnCancel)

val android.app.Activity.btnSuccess: android.widget.Button
    get() = findViewById(R.id.btnSuccess)
val androidx.fragment.app.Fragment.btnSuccess: android.widget.Button
    get() = requireView().findViewById(R.id.btnSuccess)
val android.app.Dialog.btnSuccess: android.widget.Button
    get() = findViewById(R.id.btnSuccess)
