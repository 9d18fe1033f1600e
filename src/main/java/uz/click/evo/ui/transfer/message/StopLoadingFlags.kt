/*
 * Posts false to the reload and message-sent events, then reloads the messages.
 */
package uz.click.evo.ui.transfer.message

class StopLoadingFlags(
    private val model: MessageViewModel,
) {
    suspend operator fun invoke() {
        model.reloadEvent.postValue(false)
        model.messageSentEvent.postValue(false)
        model.reloadMessages()
    }
}
