package uz.myid.android.sdk

class StagedSuspendChain : SuspendFetcher {
    /**
     * Starts empty with room for 16 stages. Only the first size slots of content hold stages.
     */
    val stages = NodeChainStack<SwitchableObserver>(arrayOfNulls(16), 0)

    // Hands the rect to every registered stage in turn
    override suspend fun fetch(rect: FloatRect) {
        val items = stages.content
        for (i in 0 until stages.size) {
            val item = items[i] as SwitchableObserver
            FocusAwaiter.requestRect(item) { rect }
        }
    }
}
