package uz.myid.android.sdk

/**
 * Represents an action that prepares itself and then processes a list of items.
 */
internal abstract class SuspendableAction2<T : Any?> {

  /**
   * Processes the given items.
   */
  abstract suspend fun process(data: List<T>)

  /**
   * Called before [process] to prepare for processing.
   */
  abstract suspend fun prepare()

  abstract fun getScope(): SuspendCollector<*>

  /**
   * Runs [prepare] and then [process] with the given items.
   */
  open suspend fun execute(data: List<T>) {
    // Unless overridden, prepare finishes before process starts, and a throw from prepare skips
    // process.
    prepare()
    process(data)
  }
}
