/*
 * Two singleton tabs, Main and Billing, each with its own integer type.
 */
package uz.myid.android.sdk

sealed interface Tab {
  val type: Int

  data object Main : Tab {
    override val type: Int = 0
  }

  data object Billing : Tab {
    override val type: Int = 1
  }
}
