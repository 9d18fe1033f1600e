// The view properties of layout fragment_write_to_support that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_write_to_support.view

import uz.click.evo.R

/**
 * Each of these searches the receiver and its descendants, so call them on the layout's root or on
 * a view that contains these ids.
 */
val android.view.View.backgroundCard: android.widget.LinearLayout
    get() = findViewById(R.id.backgroundCard)

/**
 * It is typed as the app's EvoButton, so the layout must use that class for this id.
 */
val android.view.View.btnSend: uz.click.evo.utils.views.EvoButton
    get() = findViewById(R.id.btnSend)

val android.view.View.etReason: android.widget.EditText
    get() = findViewById(R.id.etReason)

val android.view.View.tvSupportCategory: android.widget.TextView
    get() = findViewById(R.id.tvSupportCategory)
