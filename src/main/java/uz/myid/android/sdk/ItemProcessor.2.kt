/*
 * Base for item processing in which process runs prepare and then handle, in that order, on one
 * list of items.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.response.transfer.Item

abstract class ItemProcessor {
    abstract fun collector(): SuspendCollector
    abstract suspend fun prepare()
    abstract suspend fun handle(items: List<Item>)

    open suspend fun process(items: List<Item>) {
        prepare()
        handle(items)
    }
}
