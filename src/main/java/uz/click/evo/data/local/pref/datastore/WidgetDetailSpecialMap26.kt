/*
 * Turns each value of source into a Boolean; every collect call collects source again through a
 * fresh WidgetDetailSpecialMap26Collector.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class WidgetDetailSpecialMap26<T>(
  private val source: Flow<T>,
) : Flow<Boolean> {
  public override suspend fun collect(collector: FlowCollector<Boolean>) {
    source.collect(WidgetDetailSpecialMap26Collector(collector))
  }
}
