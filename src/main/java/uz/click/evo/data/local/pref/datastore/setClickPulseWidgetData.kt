package uz.click.evo.data.local.pref.datastore

import kotlinx.serialization.encodeToString
import uz.click.evo.data.local.dto.widget.ClickPulseWidgetDto
import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setClickPulseWidgetData(value: ClickPulseWidgetDto?, store: WidgetDetailDataStoreImpl) {
    // A null value removes the key instead of being encoded.
    if (value == null) {
        remove(WidgetDetailDataStoreImpl.CLICK_PULSE_WIDGET_KEY)
    } else {
        // set receives JSON text from store.json, not the object itself.
        set(
            WidgetDetailDataStoreImpl.CLICK_PULSE_WIDGET_KEY,
            store.json.encodeToString(value)
        )
    }
}
