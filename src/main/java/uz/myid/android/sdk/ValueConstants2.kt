/*
 * Inline wrapper over an Int with companion constants: off wraps 1, on wraps 2, and a private
 * UNSPECIFIED wraps -1.
 */
package uz.myid.android.sdk

inline class ValueConstants2(val value: Int) {
  companion object Companion {
    val on: ValueConstants2 get()= ON
    val off: ValueConstants2 get()= OFF

    private val OFF = ValueConstants2(1)
    private val ON = ValueConstants2(2)
    private val UNSPECIFIED = ValueConstants2(-1)
  }
}
