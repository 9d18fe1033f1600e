/*
 * Passes each ChooseLanguageEvent from a flow to a callback; the when has one branch, which hands
 * a LanguageChangedEvent's language to onLanguageSelected.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class LanguageEventCollector(
    private val onLanguageSelected: (Language) -> Unit,
) : FlowCollector<ChooseLanguageEvent> {
    override suspend fun emit(value: ChooseLanguageEvent) {
        handleEvent(value)
    }

    private fun handleEvent(event: ChooseLanguageEvent) {
        return when (event) {
            is ChooseLanguageEvent.LanguageChangedEvent -> onLanguageSelected(event.language)
        }
    }
}
