/*
 * Subclasses supply the steps; process waits for prepare to finish before passing the items to
 * handleItems.
 */
package uz.myid.android.sdk

abstract class ItemProcessor {
    abstract suspend fun prepare()
    abstract fun events(): SuspendCollector<*>
    abstract suspend fun handleItems(items: List<Any>)

    open suspend fun process(items: List<Any>) {
        prepare()
        handleItems(items)
    }
}
