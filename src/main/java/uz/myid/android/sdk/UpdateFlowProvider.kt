/*
 * Turns the update backend's listener callbacks into cold flows of update state, one tied to an
 * activity and one to a plain context. Each collection registers a fresh consumer, and cancelling
 * the collector unregisters it.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.response.services.form.UpdateListener

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

class UpdateFlowProvider(
    private val settings: UpdateSettings,
    private val updateBackend: UpdateBackend,
    private val updateListener: UpdateListener
) : UpdateFlowFactory {
    override fun activityUpdates(activity: Activity): Flow<UpdateState> {
        val callBackFlow: Flow<UpdateState> = callbackFlow {
            val v = ValueConsumer<UpdateState> { value ->
                this.trySend(value)
            }
            // Runnable::run delivers callbacks directly on the calling thread. trySend does not
            // suspend, so a value is dropped when the channel cannot accept it.
            updateBackend.registerListener(activity, Runnable::run, v)
            awaitClose {
                updateBackend.unregisterListener(v)
            }
        }
        // flowOn moves registration and unregistration onto the dispatcher returned by
        // DispatcherProvider.
        return callBackFlow.flowOn(DispatcherProvider.flowDispatcher())
    }

    override fun contextUpdates(context: Context): Flow<UpdateState> {
        val discardingFlow: Flow<UpdateState> = callbackFlow {
            val v = ValueConsumer<UpdateState> { value ->
                this.trySend(value)
            }
            updateBackend.registerListener(context, Runnable::run, v)
            awaitClose {
                updateBackend.unregisterListener(v)
            }
        }
        return discardingFlow.flowOn(DispatcherProvider.flowDispatcher())
    }
}
