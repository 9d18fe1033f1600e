/*
 * Immutable data holder for an action's text, url, type and optional action type.
 */
package uz.myid.android.sdk

public data class P2pSubscriptionActionState(
  val text: String,
  val url: String = "",
  val type: ElectionFilter = ElectionFilter.Secondary,
  val actionType: String? = null,
)
