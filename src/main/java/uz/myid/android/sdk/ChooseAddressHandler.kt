package uz.myid.android.sdk

/**
 * Opens the address picker for a page's request (ChooseAddressOrchestrator); the answer goes to
 * the page under [requestId] once the picker closes.
 */
interface ChooseAddressHandler {
    fun choose(requestId: String)
}
