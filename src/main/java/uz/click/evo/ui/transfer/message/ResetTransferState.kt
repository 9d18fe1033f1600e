/*
 * Clears both transfer caches, reloads messages and restarts cached-state collection, then posts
 * false to the refresh and repeat events.
 */
package uz.click.evo.ui.transfer.message

class ResetTransferState(
    private val model: MessageViewModel,
) {

    suspend operator fun invoke() {
        model.transferDataCache.clear()
        model.transferFlagCache.clear()
        model.reloadMessages()
        model.startCollectingCachedTransferStates()
        model.refreshEvent.postValue(false)
        model.repeatEvent.postValue(false)
    }
}
