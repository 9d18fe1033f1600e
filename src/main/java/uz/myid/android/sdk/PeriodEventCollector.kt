/*
 * Routes one-shot screen effects to callbacks: a saved file is wrapped as a file Uri for onSave,
 * and copied text goes to onCopy unchanged.
 */
package uz.myid.android.sdk

import android.net.Uri
import kotlinx.coroutines.flow.FlowCollector

internal class PeriodEventCollector(
    private val onSave: (Uri) -> Unit,
    private val onCopy: (String) -> Unit,
) : FlowCollector<CardsEffect> {
    override suspend fun emit(value: CardsEffect) {
        when (value) {
            is CardsEffect.SaveFileEffect -> onSave(Uri.fromFile(value.file))
            is CardsEffect.CopyTextEffect -> onCopy(value.text)
        }
    }
}
