// The view properties of layout dialog_open_wallet_info that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.dialog_open_wallet_info.view

import uz.click.evo.R

val android.view.View.btnSuccess: android.widget.Button
    get() = findViewById(R.id.btnSuccess)

val android.view.View.clContainer: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById(R.id.clContainer)

val android.view.View.tvSubTitle: android.widget.TextView
    get() = findViewById(R.id.tvSubTitle)
