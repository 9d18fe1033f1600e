// The view properties of layout dialog_main_screen_tips that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.dialog_main_screen_tips

import uz.click.evo.R

/**
 * Typed lookups for the container and three tip views of this tips layout, offered as extensions
 * on Activity, Fragment and Dialog. Each one reads the view hierarchy anew through findViewById on
 * every access. The Dialog form finds views only once the dialog has its content set; before that
 * the lookup yields null and the non-null property type throws.
 */
val android.app.Activity.clContainer: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById(R.id.clContainer)
val androidx.fragment.app.Fragment.clContainer: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById(R.id.clContainer)
val android.app.Dialog.clContainer: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById(R.id.clContainer)

/**
 * tvLeftTip, tvRightTip and tvTopTip share the TipView type and differ only in the id searched, so
 * swapping an import or id changes which tip is touched without any type error.
 */
val android.app.Activity.tvLeftTip: uz.click.evo.utils.views.TipView
    get() = findViewById(R.id.tvLeftTip)
val androidx.fragment.app.Fragment.tvLeftTip: uz.click.evo.utils.views.TipView
    get() = requireView().findViewById(R.id.tvLeftTip)
val android.app.Dialog.tvLeftTip: uz.click.evo.utils.views.TipView
    get() = findViewById(R.id.tvLeftTip)

val android.app.Activity.tvRightTip: uz.click.evo.utils.views.TipView
    get() = findViewById(R.id.tvRightTip)
val androidx.fragment.app.Fragment.tvRightTip: uz.click.evo.utils.views.TipView
    get() = requireView().findViewById(R.id.tvRightTip)
val android.app.Dialog.tvRightTip: uz.click.evo.utils.views.TipView
    get() = findViewById(R.id.tvRightTip)

val android.app.Activity.tvTopTip: uz.click.evo.utils.views.TipView
    get() = findViewById(R.id.tvTopTip)
val androidx.fragment.app.Fragment.tvTopTip: uz.click.evo.utils.views.TipView
    get() = requireView().findViewById(R.id.tvTopTip)
val android.app.Dialog.tvTopTip: uz.click.evo.utils.views.TipView
    get() = findViewById(R.id.tvTopTip)
