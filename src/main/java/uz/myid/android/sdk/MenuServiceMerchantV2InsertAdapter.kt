/*
 * Writes merchant entries into menu_service_merchant_v2 for Room: createQuery supplies an upsert
 * statement and bind fills its two placeholders with the mini-app id as text and the priority
 * widened to a long.
 */
package uz.myid.android.sdk

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import uz.click.evo.data.local.entity.menuV2.MenuServiceMerchantV2Entity

public class MenuServiceMerchantV2InsertAdapter : EntityInsertAdapter<MenuServiceMerchantV2Entity>()
    {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `menu_service_merchant_v2` (`miniAppId`,`priority`) VALUES (?,?)"

  public override fun bind(statement: SQLiteStatement, entity: MenuServiceMerchantV2Entity) {
    statement.bindText(1, entity.miniAppId)
    val _tmp: Long = entity.priority.toLong()
    statement.bindLong(2, _tmp)
  }
}
