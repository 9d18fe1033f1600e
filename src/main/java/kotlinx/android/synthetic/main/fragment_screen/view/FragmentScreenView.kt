// The view properties of layout fragment_screen that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_screen.view

import uz.click.evo.R

/**
 * View extensions for an inflated screen layout: tab layout, ViewPager and its frame, bottom row,
 * call row and user name text. Each is found by findViewById on the receiver and its descendants
 * on every access, and a missing id throws NullPointerException.
 */
val android.view.View.flVPMain: android.widget.FrameLayout
    get() = findViewById(R.id.flVPMain)

val android.view.View.llBottom: android.widget.LinearLayout
    get() = findViewById(R.id.llBottom)

val android.view.View.llCallClick: android.widget.LinearLayout
    get() = findViewById(R.id.llCallClick)

val android.view.View.tlTab: com.google.android.material.tabs.TabLayout
    get() = findViewById(R.id.tlTab)

val android.view.View.tvUserName: android.widget.TextView
    get() = findViewById(R.id.tvUserName)

val android.view.View.vpScreen: androidx.viewpager.widget.ViewPager
    get() = findViewById(R.id.vpScreen)
