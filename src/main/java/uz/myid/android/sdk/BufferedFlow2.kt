package uz.myid.android.sdk

class BufferedFlow2(private val upstream: Flow2) : Flow2 {

    private val gate = SuspendGate()

    override suspend fun <R> collect(collector: (Long) -> R): R {
        // Suspends while paused, then hands the call to the upstream.
        gate.await()
        return upstream.collect(collector)
    }

    /**
     * Pausing holds back only collections that start afterwards; one already running continues.
     */
    fun pause() = gate.pause()
    fun resume() = gate.resume()
}
