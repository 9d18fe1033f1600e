/*
 * Turns one Category into the fifteen arguments of a plain INSERT into the category table. b
 * supplies the SQL, and a receives each entity typed as Any and hands it to bindCategory.
 * CategoryDaoImpl pairs this adapter with UpdateAdapter for updateAll.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.Category

public class InsertAdapter : yc9() {
  /**
   * There is no OR REPLACE clause. nullif(?, 0) sends an id of 0 as NULL and keeps any other id as
   * it is, so 7 stays 7.
   */
  public override fun b(): String =
      "INSERT INTO `category` (`id`,`categoryId`,`image`,`name`,`priority`,`status`,`lang`,`topCategoryName`,`bgImage`,`order`,`myHome`,`advertisementUrl`,`advertisementImage`,`advertisementAnalyticsVariable`,`advertisementAnalyticsViewVariable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * The cast throws ClassCastException for any entity that is not a Category.
   */
  protected override fun a(statement: vxl, entity: Any) {
    bindCategory(statement, entity as Category)
  }

  /**
   * Argument indexes 1 to 15 follow the column list in b exactly. Reordering one side without the
   * other puts values into the wrong columns.
   */
  public fun bindCategory(statement: vxl, entity: Category) {
    var _argIndex: Int = 1
    // The id is passed unchanged; only the nullif in the SQL treats 0 specially.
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
    // true is stored as 1, false as 0 and null as NULL, and the DAO reads these back as the same
    // three values.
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
    // The banner is spread over columns 12 to 15. A null banner writes four NULLs, which is the
    // state the DAO reads back as a null banner.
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
  }
}
