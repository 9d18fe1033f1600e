/*
 * Reports availability from the presenter's current state and offers a shared action that finishes
 * the presenter only once that state is ready.
 */
package uz.myid.android.sdk

internal class IndoorStateHolder(val controller: ScanPresenter) : AvailabilityChecker {

    companion object {
        /**
         * A stateless singleton lambda; calling it on a holder whose state is not ready does
         * nothing.
         */
        internal val FINISH_ACTION: (IndoorStateHolder) -> Unit = object: (IndoorStateHolder) -> Unit {
            private fun finishIfReady(indoorStateHolder: IndoorStateHolder) {
                if (indoorStateHolder.isAvailable) {
                    indoorStateHolder.controller.finish()
                }
            }
            override fun invoke(indoorStateHolder: IndoorStateHolder) {
                finishIfReady(indoorStateHolder)
            }
        }
    }

    override val isAvailable: Boolean
        get() = controller.currentState().isReady()
}
