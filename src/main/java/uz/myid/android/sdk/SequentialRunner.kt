/*
 * Suspends through first.execute() and only then loads the session, so the two steps never
 * overlap.
 */
package uz.myid.android.sdk

class SequentialRunner(private val first: FirstStep, private val second: SessionRepository) {
    suspend fun runSequence() {
        first.execute()
        second.loadSession()
    }
}
