/*
 * Reads the owner's current items from its source and submits them to the dispatcher, once per
 * call.
 */
package uz.myid.android.sdk

class ItemsEmitLambda(
    private val dispatcher: ActionDispatcher,
    private val owner: ItemsHost
) {
    suspend operator fun invoke() {
        val items = ItemsHost.getItemsSource(owner).currentItems()
        dispatcher.submitItems(items)
    }
}
