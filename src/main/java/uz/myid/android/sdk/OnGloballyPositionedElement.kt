package uz.myid.android.sdk

/**
 * Modifier element that holds the callback passed to the [tqh] nodes it creates and updates.
 */
private class OnGloballyPositionedElement(
  private val onGloballyPositioned: (tqh) -> Unit,
) : m7f<tqh>() {
  override fun a(): tqh {
    return tqh(onGloballyPositioned)
  }

  override fun hashCode(): Int {
    return onGloballyPositioned.hashCode()
  }

  /**
   * Callbacks are compared by reference, so a new lambda instance makes the element unequal and
   * triggers b.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OnGloballyPositionedElement) return false

    return onGloballyPositioned === other.onGloballyPositioned
  }

  /**
   * The existing node is reused and given the current callback rather than replaced.
   */
  override fun b(node: tqh) {
    node.J2(onGloballyPositioned)
  }
}
