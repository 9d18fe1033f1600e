/*
 * Reads the confirm-each-transfer-by-OTP flag from every Preferences snapshot and emits it, so an
 * unset key reads as false and repeated equal values are not filtered.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ConfirmEachTransferByOtpCodeCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val isConfirmTwice =  value[SettingsDataStoreImpl.IS_CONFIRM_EACH_TRANSFER_BY_OTP_CODE_KEY] ?: false
        collector.emit(isConfirmTwice)
    }
}
