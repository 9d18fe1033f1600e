/*
 * Asks the chat repository for the balance with the query; the result is dropped and any failure
 * is swallowed.
 */
package uz.myid.android.sdk

internal class CallRequester(private val bv: ChatViewModel, private val query: String) {
    suspend operator fun invoke() {
        runCatching {
            bv.chatRepository.fetchBalance(query)
        }
    }
}
