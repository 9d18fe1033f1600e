/*
 * Reads the IS_ACTIVE_BANNERS_KEY flag from each upstream Preferences value and passes it
 * downstream, one Boolean per value.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class WidgetDetailSpecialMap27Collector<T>(
  private val `$collector`: FlowCollector<Boolean>,
) : FlowCollector<T> {
  public override suspend fun emit(value: T) {
    // Upstream must emit Preferences or the cast throws; an absent key gives true, so an empty
    // store emits true.
    val _result: Boolean =
        (value as Preferences)[WidgetDetailDataStoreImpl.IS_ACTIVE_BANNERS_KEY] ?: true
    `$collector`.emit(_result)
  }
}
