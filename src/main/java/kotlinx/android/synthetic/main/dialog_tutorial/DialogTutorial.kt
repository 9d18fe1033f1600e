// The view properties of layout dialog_tutorial that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.dialog_tutorial

import uz.click.evo.R

/**
 * Gives Activity, Fragment and Dialog receivers the confirm button, page indicator and ViewPager
 * of the tutorial layout, each a fresh findViewById per access, with no state held.
 */
val android.app.Activity.btnSuccess: android.widget.Button
    get() = findViewById(R.id.btnSuccess)
val androidx.fragment.app.Fragment.btnSuccess: android.widget.Button
    get() = requireView().findViewById(R.id.btnSuccess)
val android.app.Dialog.btnSuccess: android.widget.Button
    get() = findViewById(R.id.btnSuccess)

/**
 * indicator is the circleindicator library's CircleIndicator, resolved by the same id under every
 * receiver kind.
 */
val android.app.Activity.indicator: me.relex.circleindicator.CircleIndicator
    get() = findViewById(R.id.indicator)
val androidx.fragment.app.Fragment.indicator: me.relex.circleindicator.CircleIndicator
    get() = requireView().findViewById(R.id.indicator)
val android.app.Dialog.indicator: me.relex.circleindicator.CircleIndicator
    get() = findViewById(R.id.indicator)

/**
 * vpTutorial is the androidx.viewpager ViewPager, not ViewPager2, so adapters and listeners set on
 * it must use that class's API.
 */
val android.app.Activity.vpTutorial: androidx.viewpager.widget.ViewPager
    get() = findViewById(R.id.vpTutorial)
val androidx.fragment.app.Fragment.vpTutorial: androidx.viewpager.widget.ViewPager
    get() = requireView().findViewById(R.id.vpTutorial)
val android.app.Dialog.vpTutorial: androidx.viewpager.widget.ViewPager
    get() = findViewById(R.id.vpTutorial)
