// The view properties of layout item_pick_contact that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.item_pick_contact.view

import uz.click.evo.R

val android.view.View.ivIcon: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivIcon)

val android.view.View.tvFullName: android.widget.TextView
    get() = findViewById(R.id.tvFullName)

val android.view.View.tvPhoneNumber: android.widget.TextView
    get() = findViewById(R.id.tvPhoneNumber)
