package uz.myid.android.sdk

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Animate the transition of pages in a [ViewPager2] with a cube rotation effect.
 */
class CubePageTransformer : ViewPager2.PageTransformer {
  override fun transformPage(view: View, position: Float) {
    // Rotate the page around its right edge when left of center, otherwise around its left edge
    view.pivotX = if (position < 0) view.width.toFloat() else 0f
    view.pivotY = view.height * 0.5f
    // Tilt grows with distance from centre: position -1 gives -50 degrees, 0.5 gives 25, and the
    // centred page stays flat.
    view.rotationY = 50f * position
  }

  companion object
}
