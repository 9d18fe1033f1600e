/*
 * Copies each Boolean the network-status flow emits into the view model's pinVisible LiveData.
 */
package uz.click.evo.ui.auth

import kotlinx.coroutines.flow.FlowCollector

internal class AuthStateCollector(private val model: AuthViewModel): FlowCollector<Boolean> {
    override suspend fun emit(it: Boolean) {
        model.pinVisible.value = it
    }
}
