// The view properties of layout fragment_bottom_sheet_add_myhome that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_bottom_sheet_add_myhome.view

import uz.click.evo.R

val android.view.View.btnAdd: uz.click.evo.utils.views.EvoButton
    get() = findViewById(R.id.btnAdd)

val android.view.View.etName: android.widget.EditText
    get() = findViewById(R.id.etName)

val android.view.View.ivClose: android.widget.ImageView
    get() = findViewById(R.id.ivClose)

val android.view.View.tvTitle: android.widget.TextView
    get() = findViewById(R.id.tvTitle)
