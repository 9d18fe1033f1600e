/*
 * Wraps an ItemCollector2 prefetch state for a StateHolder3. getState builds a fresh
 * TraversablePrefetchStateNode from it, while setState pushes the same state into an existing node
 * instead. Equality, hashing and the string form depend only on prefetchState.
 */
package uz.myid.android.sdk

internal class TraversablePrefetchStateModifierElement(
   @JvmField val prefetchState: ItemCollector2,
) : StateHolder3<TraversablePrefetchStateNode>() {
   public override fun getState(): TraversablePrefetchStateNode = TraversablePrefetchStateNode(prefetchState)

   public override fun setState(node: TraversablePrefetchStateNode) {
      node.updatePrefetchState(prefetchState)
   }

   /**
    * The identity check comes first; any other type, including null, is unequal.
    */
   public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TraversablePrefetchStateModifierElement) return false
      val element: TraversablePrefetchStateModifierElement = other as TraversablePrefetchStateModifierElement
      if (this.prefetchState != element.prefetchState) return false
      return true
   }

   public override fun hashCode(): Int = this.prefetchState.hashCode()

   public override fun toString(): String = "TraversablePrefetchStateModifierElement(prefetchState=${this.prefetchState})"
}
