/*
 * Reads the IS_ACTIVE_FAVORITE_TRANSFER_KEY flag from each upstream Preferences value and passes
 * it downstream, one Boolean per value.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class WidgetDetailSpecialMap23Collector<T>(
  private val `$collector`: FlowCollector<Boolean>,
) : FlowCollector<T> {
  public override suspend fun emit(value: T) {
    // Upstream must emit Preferences or the cast throws ClassCastException; when the key is
    // absent, false is sent.
    val _result: Boolean =
        (value as Preferences)[WidgetDetailDataStoreImpl.IS_ACTIVE_FAVORITE_TRANSFER_KEY] ?: false
    `$collector`.emit(_result)
  }
}
