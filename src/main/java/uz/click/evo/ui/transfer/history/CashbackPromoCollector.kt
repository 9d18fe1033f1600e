/*
 * Takes the first cashback-notify promo with status 1 from each emission, reads the percent from
 * its JSON data into model.balance, and rechecks the card balance.
 */
package uz.click.evo.ui.transfer.history

import uz.click.evo.data.local.entity.Promo
import kotlinx.coroutines.flow.FlowCollector
import types.PromoType
import org.json.JSONObject

internal class CashbackPromoCollector(private val model: TransferHistoryViewModel) :
  FlowCollector<List<Promo>> {
  override suspend fun emit(value: List<Promo>) {
    val percentPromo = value
      .firstOrNull { it.type == PromoType.CASHBACK_NOTIFY && it.status == 1 }
      ?: return
    val data = percentPromo.data
    if (!data.isNullOrEmpty()) {
      val json = JSONObject(data)
      // If the percent key is missing, balance stays as it was and no check runs.
      if (json.has("percent")) {
        model.balance = json.getDouble("percent")
        checkCardBalanceOf(model)
      }
    }
  }
}
