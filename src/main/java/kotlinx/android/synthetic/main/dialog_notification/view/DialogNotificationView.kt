// The view properties of layout dialog_notification that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.dialog_notification.view

import uz.click.evo.R

val android.view.View.btnClose: uz.click.evo.utils.views.EvoButton
    get() = findViewById(R.id.btnClose)
