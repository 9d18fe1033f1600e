// The view properties of layout fragment_technical_support that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_technical_support.view

import uz.click.evo.R

val android.view.View.llSupportFoundBug: android.widget.LinearLayout
    get() = findViewById(R.id.llSupportFoundBug)

val android.view.View.rvSupportCategories: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rvSupportCategories)
