/*
 * Maps a point through a view hierarchy into window coordinates. transform resets the array
 * through FloatMatrix.reset, then accumulateOffset applies the ancestors' scroll, position and
 * non-identity matrices before the view's own. matrixValues is shared scratch space for
 * translations and copied Android matrices, and location is reused for the root lookup, so calls
 * on one instance must not overlap.
 */
package uz.myid.android.sdk

import android.graphics.Matrix
import android.view.View
import android.view.ViewParent

internal class ViewMatrixMapper(val matrixValues: FloatArray) : OffsetCalculator {
  private val location: IntArray = IntArray(2)

  public override fun transform(view: View, point: FloatArray) {
    FloatMatrix.reset(point)
    accumulateOffset(view, point)
  }

  public fun applyMatrix(point: FloatArray, matrix: Matrix) {
    AndroidMatrixBridge.setFrom(matrixValues, matrix)
    FloatMatrixMath.timesAssign(point, matrixValues)
  }

  public fun translate(point: FloatArray, offsetX: Float, offsetY: Float) {
    FloatMatrixMath.preTranslate(point, offsetX, offsetY, matrixValues)
  }

  // Applies the offsets and transforms of the view and all its ancestors, root first.
  public fun accumulateOffset(view: View, point: FloatArray) {
    val parent: ViewParent? = view.parent
    if (parent is View) {
      // Recursing first makes the root's offsets apply before this view's.
      accumulateOffset(parent, point)
      // The view's own scroll is subtracted and its left and top added; a left of 10 with scrollX
      // 4 gives a net x shift of 6.
      translate(point, -(view.scrollX).toFloat(), -(view.scrollY).toFloat())
      translate(point, (view.left).toFloat(), (view.top).toFloat())
    } else {
      // A view whose parent is not a View uses its window location instead of left and top.
      view.getLocationInWindow(location)
      translate(point, -(view.scrollX).toFloat(), -(view.scrollY).toFloat())
      translate(point, (location[0]).toFloat(), (location[1]).toFloat())
    }
    val matrix: android.graphics.Matrix = view.matrix
    // Identity matrices are skipped, so views with no transform cost no copy or multiply.
    if (!matrix.isIdentity()) {
      applyMatrix(point, matrix)
    }
  }
}
