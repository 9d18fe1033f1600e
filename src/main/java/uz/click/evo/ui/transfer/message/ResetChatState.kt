/*
 * Clears both transfer caches, reloads messages and restarts cached-state collection, then posts
 * false to the progress and transfer-confirmation events.
 */
package uz.click.evo.ui.transfer.message

class ResetChatState(
    private val model: MessageViewModel,
) {

    suspend operator fun invoke() {
        model.transferDataCache.clear()
        model.transferFlagCache.clear()
        model.reloadMessages()
        model.startCollectingCachedTransferStates()
        model.progressEvent.postValue(false)
        model.transferConfirmEvent.postValue(false)
    }
}
