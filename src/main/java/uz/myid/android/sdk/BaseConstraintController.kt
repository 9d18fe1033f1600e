/*
 * Turns a listener-based ConstraintSource into a Flow of ConstraintState and a one-off check, with
 * subclasses deciding through isMet and supplying the stateValue carried by Constrained.
 */
package uz.myid.android.sdk

import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal abstract class BaseConstraintController<T : Any>(
        private val constraintSource: ConstraintSource<T>
) : ConstraintTracker {

    override fun observeConstraints(scope: ConstraintScope): Flow<ConstraintState> = callbackFlow {
        val listener = object : ConstraintListener<T?> {
            override fun onConstraintChanged(state: T?) {
                // trySend does not suspend, so it can run inside the source's callback; its result
                // is ignored.
                channel.trySend(
                    if (isMet(state)) ConstraintState.Constrained(stateValue)
                    else ConstraintState.Unconstrained
                )
            }
        }

        constraintSource.addListener(listener)
        // Suspends until collection is cancelled, then unregisters the listener.
        awaitClose {
            constraintSource.removeListener(listener)
        }
    }

    override fun isConstrained(workSpec: WorkSpec): Boolean {
        return hasConstraint(workSpec) && isMet(constraintSource.currentState())
    }

    abstract val stateValue: Int

    abstract fun isMet(state: T?): Boolean
}
