package uz.click.evo.data.local.pref.datastore

import kotlinx.serialization.encodeToString
import uz.click.evo.data.local.dto.widget.ClickPulseWidgetDto
import uz.myid.android.sdk.icc

suspend fun icc.setClickPulseWidgetData(value: ClickPulseWidgetDto?, store: WidgetDetailDataStoreImpl) {
    // A null value goes to j with the key instead of being encoded.
    if (value == null) {
        j(WidgetDetailDataStoreImpl.CLICK_PULSE_WIDGET_KEY)
    } else {
        // k receives JSON text from store.json, not the object itself.
        k(
            WidgetDetailDataStoreImpl.CLICK_PULSE_WIDGET_KEY,
            store.json.encodeToString(value)
        )
    }
}
