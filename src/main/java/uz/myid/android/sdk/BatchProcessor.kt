/*
 * Runs prepare to completion, then sends the given list; the items field is never read here.
 */
package uz.myid.android.sdk

internal abstract class BatchProcessor<T> {
    abstract val items: MutableList<T>
    abstract val policy: SuspendCollector<T>

    open suspend fun process(items: List<T>) {
        prepare()
        send(items)
    }

    abstract suspend fun prepare()

    abstract suspend fun send(items: List<T>)
}
