/*
 * Binds one Category into an UPDATE that rewrites all fifteen columns of the category row whose id
 * equals the entity's id. It extends wc9 rather than the yc9 base that the insert adapters use,
 * and its a method is public. CategoryDaoImpl pairs it with InsertAdapter for updateAll.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.Category

public class UpdateAdapter : wc9() {
  /**
   * There are sixteen placeholders: the first fifteen set the columns and the last picks the row.
   * id is therefore set to the same value it is matched on and never changes. With no nullif here,
   * an id of 0 matches only a row whose id is 0, and an id with no row updates nothing.
   */
  public override fun b(): String =
      "UPDATE `category` SET `id` = ?,`categoryId` = ?,`image` = ?,`name` = ?,`priority` = ?,`status` = ?,`lang` = ?,`topCategoryName` = ?,`bgImage` = ?,`order` = ?,`myHome` = ?,`advertisementUrl` = ?,`advertisementImage` = ?,`advertisementAnalyticsVariable` = ?,`advertisementAnalyticsViewVariable` = ? WHERE `id` = ?"

  public override fun a(statement: vxl, entity: Any) {
    // The cast throws ClassCastException for any entity that is not a Category.
    bindCategory(statement, entity as Category)
  }

  /**
   * Indexes 1 to 15 follow the same order as the insert adapters. Index 16 must stay last because
   * it feeds the WHERE clause.
   */
  public fun bindCategory(statement: vxl, entity: Category) {
    var _argIndex: Int = 1
    statement.r(_argIndex, entity.id.toLong())
    _argIndex = 2
    statement.r(_argIndex, entity.categoryId.toLong())
    _argIndex = 3
    val _tmpImage: String? = entity.image
    if (_tmpImage == null) {
      statement.t(_argIndex)
    } else {
      statement.Z(_argIndex, _tmpImage)
    }
    _argIndex = 4
    statement.Z(_argIndex, entity.name)
    _argIndex = 5
    statement.r(_argIndex, entity.priority.toLong())
    _argIndex = 6
    statement.r(_argIndex, entity.status.toLong())
    _argIndex = 7
    statement.Z(_argIndex, entity.lang)
    _argIndex = 8
    val _tmpTopCategoryName: String? = entity.topCategoryName
    if (_tmpTopCategoryName == null) {
      statement.t(_argIndex)
    } else {
      statement.Z(_argIndex, _tmpTopCategoryName)
    }
    _argIndex = 9
    val _tmpBgImage: String? = entity.bgImage
    if (_tmpBgImage == null) {
      statement.t(_argIndex)
    } else {
      statement.Z(_argIndex, _tmpBgImage)
    }
    _argIndex = 10
    val _tmpOrder: Int? = entity.order
    if (_tmpOrder == null) {
      statement.t(_argIndex)
    } else {
      statement.r(_argIndex, _tmpOrder.toLong())
    }
    _argIndex = 11
    // true becomes 1, false 0 and null NULL, the same encoding the insert adapters use.
    val _tmpMyHome: Boolean? = entity.myHome
    val _tmp: Int?
    _tmp = if (_tmpMyHome == null) {
      null
    } else {
      if (_tmpMyHome) 1 else 0
    }
    if (_tmp == null) {
      statement.t(_argIndex)
    } else {
      statement.r(_argIndex, _tmp.toLong())
    }
    // A null banner writes NULL into columns 12 to 15, so it clears whatever advertisement values
    // the row held.
    val _tmpAdvertisementEntity: BannerAdvertisementEntity? = entity.advertisementEntity
    if (_tmpAdvertisementEntity != null) {
      _argIndex = 12
      val _tmpAdvertisementUrl: String? = _tmpAdvertisementEntity.advertisementUrl
      if (_tmpAdvertisementUrl == null) {
        statement.t(_argIndex)
      } else {
        statement.Z(_argIndex, _tmpAdvertisementUrl)
      }
      _argIndex = 13
      val _tmpAdvertisementImage: String? = _tmpAdvertisementEntity.advertisementImage
      if (_tmpAdvertisementImage == null) {
        statement.t(_argIndex)
      } else {
        statement.Z(_argIndex, _tmpAdvertisementImage)
      }
      _argIndex = 14
      val _tmpAdvertisementAnalyticsVariable: String? =
          _tmpAdvertisementEntity.advertisementAnalyticsVariable
      if (_tmpAdvertisementAnalyticsVariable == null) {
        statement.t(_argIndex)
      } else {
        statement.Z(_argIndex, _tmpAdvertisementAnalyticsVariable)
      }
      _argIndex = 15
      val _tmpAdvertisementAnalyticsViewVariable: String? =
          _tmpAdvertisementEntity.advertisementAnalyticsViewVariable
      if (_tmpAdvertisementAnalyticsViewVariable == null) {
        statement.t(_argIndex)
      } else {
        statement.Z(_argIndex, _tmpAdvertisementAnalyticsViewVariable)
      }
    } else {
      _argIndex = 12
      statement.t(_argIndex)
      _argIndex = 13
      statement.t(_argIndex)
      _argIndex = 14
      statement.t(_argIndex)
      _argIndex = 15
      statement.t(_argIndex)
    }
    // Binds the id a second time, for the WHERE clause. If it were left unbound, SQLite would
    // treat it as NULL, and id = NULL matches no row.
    _argIndex = 16
    statement.r(_argIndex, entity.id.toLong())
  }
}
