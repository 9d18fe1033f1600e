package uz.myid.android.sdk

/**
 * The alignment/positioning of where to place an item within a grid line/cell on both the main and
 * cross axis.
 */
@JvmInline
internal value class Position private constructor(val value: Int) {

  /**
   * The private constructor limits values to these three: Start 0, Center 1, End 2.
   */
  companion object {
    /** Places the item at the start of the grid line/cell on the given axis. */
    val Start: Position = Position(0)

    /** Centers the item within the grid line/cell on the given axis. */
    val Center: Position = Position(1)

    /** Places the item at the end of the grid line/cell on the given axis. */
    val End: Position = Position(2)
  }
}
