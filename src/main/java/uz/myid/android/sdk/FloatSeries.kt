package uz.myid.android.sdk

/**
 * The representation of a series of `Float`s.
 */
abstract class FloatSeries internal constructor() {
  /**
   * Internal members and constructor mean only this module can implement or read the series.
   */
  internal abstract val size: Int

  internal abstract fun getFloat(index: Int): Float

  internal abstract fun setFloat(index: Int, value: Float)

  internal abstract fun clear()

  internal abstract fun copy(): FloatSeries
}
