/*
 * Reads and writes rows of the category table as Category objects; each overriding method passes
 * __db and a lambda taking a pwl connection to sk6.e, sk6.g or eja.a. The three read methods share
 * one SELECT * row mapping. Column positions are found once, then every row becomes a Category,
 * with four advertisement columns folded into one optional BannerAdvertisementEntity. Whole-entity
 * writes go through the adapter fields, which bind the same fifteen columns in a fixed order,
 * while deleteByLang and clearMyHome run their own SQL. myHome is stored as NULL, 0 or 1, and
 * observeMyHomeByLang only returns rows holding 1, so clearMyHome empties that result.
 */
package uz.myid.android.sdk

import kotlin.reflect.KClass
import uz.click.evo.data.local.entity.Category

/**
 * The suppressions cover the unchecked casts and the underscore-prefixed field and local names
 * used throughout the class.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class CategoryDaoImpl(
  private val __db: tol,
) : CategoryDaoBase() {
  /**
   * Used only by insertAll. Its INSERT OR REPLACE overwrites a row whose key already exists
   * instead of stopping at the conflict, and its SQL sends an id of 0 as NULL through nullif.
   */
  private val __insertAdapterOfCategory_1: yc9 = InsertOrReplaceAdapter()

  /**
   * Used only by updateAll. It pairs the plain INSERT adapter, which has no OR REPLACE clause and
   * so does not resolve a key conflict by replacing, with the UPDATE adapter that targets rows by
   * id.
   */
  private val __upsertAdapterOfCategory: bd9 = bd9(InsertAdapter(),
      UpdateAdapter())

  /**
   * Removes every row whose lang equals langCode and leaves rows of other languages alone; a code
   * with no rows changes nothing. langCode goes to argument index 1, the only ? in the SQL.
   */
  public override fun deleteByLang(langCode: String): Unit = sk6.e(__db, false, true) {
      _connection: pwl ->
    val _sql: String = "DELETE FROM category WHERE lang = ?"
    val _stmt: vxl = _connection.h2(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.Z(_argIndex, langCode)
      // A DELETE finishes in one step and returns no rows, so the result of step is not checked.
      _stmt.step()
    } finally {
      // Closing in finally releases the statement even when stepping throws.
      _stmt.close()
    }
  }

  /**
   * Sets myHome to NULL, not 0, on every row of every language. Afterwards observeMyHomeByLang
   * matches nothing, because NULL = 1 is never true in SQL, and the read methods give myHome null
   * rather than false.
   */
  public override fun clearMyHome(): Unit = sk6.e(__db, false, true) {
      _connection: pwl ->
    val _sql: String = "UPDATE category SET myHome = null"
    val _stmt: vxl = _connection.h2(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Gives the rows of one language, lowest priority first; the SQL does not fix an order among
   * rows with equal priority. The row mapping below is repeated in fetchByLang and
   * observeMyHomeByLang, so a column change must be made in all three and in the three adapters.
   */
  public override fun observeByLang(langCode: String): jha<List<Category>> {
    val _sql: String = "SELECT * FROM category WHERE lang =? ORDER BY priority ASC "
    // The array passed here names category, the one table this query reads.
    return eja.a(__db, false, arrayOf("category")) { _connection ->
      val _stmt: vxl = _connection.h2(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.Z(_argIndex, langCode)
        // The fifteen positions are computed once, before the row loop, and reused for each row.
        val _columnIndexOfId: Int = wxl.d(_stmt, "id")
        val _columnIndexOfCategoryId: Int = wxl.d(_stmt, "categoryId")
        val _columnIndexOfImage: Int = wxl.d(_stmt, "image")
        val _columnIndexOfName: Int = wxl.d(_stmt, "name")
        val _columnIndexOfPriority: Int = wxl.d(_stmt, "priority")
        val _columnIndexOfStatus: Int = wxl.d(_stmt, "status")
        val _columnIndexOfLang: Int = wxl.d(_stmt, "lang")
        val _columnIndexOfTopCategoryName: Int = wxl.d(_stmt, "topCategoryName")
        val _columnIndexOfBgImage: Int = wxl.d(_stmt, "bgImage")
        val _columnIndexOfOrder: Int = wxl.d(_stmt, "order")
        val _columnIndexOfMyHome: Int = wxl.d(_stmt, "myHome")
        val _columnIndexOfAdvertisementUrl: Int = wxl.d(_stmt, "advertisementUrl")
        val _columnIndexOfAdvertisementImage: Int = wxl.d(_stmt, "advertisementImage")
        val _columnIndexOfAdvertisementAnalyticsVariable: Int = wxl.d(_stmt,
            "advertisementAnalyticsVariable")
        val _columnIndexOfAdvertisementAnalyticsViewVariable: Int = wxl.d(_stmt,
            "advertisementAnalyticsViewVariable")
        // Starts empty, so a language with no rows yields an empty list, not null.
        val _result: MutableList<Category> = mutableListOf()
        // Each true from step adds one Category in query order, and the loop ends when step
        // returns false.
        while (_stmt.step()) {
          val _item: Category
          val _tmpId: Int
          // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
          // bits: a stored 4294967297 becomes 1.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCategoryId: Int
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.F1(_columnIndexOfImage)
          }
          val _tmpName: String
          // name and lang are read without a null check, unlike image, topCategoryName and
          // bgImage, and are held in non-null String locals.
          _tmpName = _stmt.F1(_columnIndexOfName)
          val _tmpPriority: Int
          _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpLang: String
          _tmpLang = _stmt.F1(_columnIndexOfLang)
          val _tmpTopCategoryName: String?
          if (_stmt.isNull(_columnIndexOfTopCategoryName)) {
            _tmpTopCategoryName = null
          } else {
            _tmpTopCategoryName = _stmt.F1(_columnIndexOfTopCategoryName)
          }
          val _tmpBgImage: String?
          if (_stmt.isNull(_columnIndexOfBgImage)) {
            _tmpBgImage = null
          } else {
            _tmpBgImage = _stmt.F1(_columnIndexOfBgImage)
          }
          // order stays Int?, so a NULL column becomes null rather than 0.
          val _tmpOrder: Int?
          if (_stmt.isNull(_columnIndexOfOrder)) {
            _tmpOrder = null
          } else {
            _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          }
          val _tmpMyHome: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfMyHome)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfMyHome).toInt()
          }
          // A NULL myHome stays null, and any other stored number gives true unless it is 0: 1
          // gives true, 0 false, and 2 also true.
          _tmpMyHome = _tmp?.let { it != 0 }
          // The banner is null only when all four advertisement columns are NULL. If any one of
          // them holds a value, an object is built and the others are left null, so a banner saved
          // with all four fields null reads back as no banner at all.
          val _tmpAdvertisementEntity: BannerAdvertisementEntity?
          if (_stmt.isNull(_columnIndexOfAdvertisementUrl) &&
              _stmt.isNull(_columnIndexOfAdvertisementImage) &&
              _stmt.isNull(_columnIndexOfAdvertisementAnalyticsVariable) &&
              _stmt.isNull(_columnIndexOfAdvertisementAnalyticsViewVariable)) {
            _tmpAdvertisementEntity = null
          } else {
            val _tmpAdvertisementUrl: String?
            if (_stmt.isNull(_columnIndexOfAdvertisementUrl)) {
              _tmpAdvertisementUrl = null
            } else {
              _tmpAdvertisementUrl = _stmt.F1(_columnIndexOfAdvertisementUrl)
            }
            val _tmpAdvertisementImage: String?
            if (_stmt.isNull(_columnIndexOfAdvertisementImage)) {
              _tmpAdvertisementImage = null
            } else {
              _tmpAdvertisementImage = _stmt.F1(_columnIndexOfAdvertisementImage)
            }
            val _tmpAdvertisementAnalyticsVariable: String?
            if (_stmt.isNull(_columnIndexOfAdvertisementAnalyticsVariable)) {
              _tmpAdvertisementAnalyticsVariable = null
            } else {
              _tmpAdvertisementAnalyticsVariable =
                  _stmt.F1(_columnIndexOfAdvertisementAnalyticsVariable)
            }
            val _tmpAdvertisementAnalyticsViewVariable: String?
            if (_stmt.isNull(_columnIndexOfAdvertisementAnalyticsViewVariable)) {
              _tmpAdvertisementAnalyticsViewVariable = null
            } else {
              _tmpAdvertisementAnalyticsViewVariable =
                  _stmt.F1(_columnIndexOfAdvertisementAnalyticsViewVariable)
            }
            _tmpAdvertisementEntity = BannerAdvertisementEntity(_tmpAdvertisementUrl,
                _tmpAdvertisementImage, _tmpAdvertisementAnalyticsVariable,
                _tmpAdvertisementAnalyticsViewVariable)
          }
          // The arguments follow the Category constructor order, with the banner passed as one
          // object rather than four columns.
          _item =
              Category(_tmpId,_tmpCategoryId,_tmpImage,_tmpName,_tmpPriority,_tmpStatus,_tmpLang,_tmpTopCategoryName,_tmpBgImage,_tmpOrder,_tmpMyHome,_tmpAdvertisementEntity)
          _result.add(_item)
        }
        _result
      } finally {
        // Runs on every path, including a throw while mapping a row, so the statement never stays
        // open.
        _stmt.close()
      }
    }
  }

  /**
   * Suspending counterpart of observeByLang, with the same SQL and row mapping. It returns the
   * finished list directly instead of passing the lambda to eja.a.
   */
  public override suspend fun fetchByLang(langCode: String): List<Category> = sk6.g(__db, true, false) {
      _connection: pwl ->
    val _sql: String = "SELECT * FROM category WHERE lang =? ORDER BY priority ASC "
    val _stmt: vxl = _connection.h2(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.Z(_argIndex, langCode)
      val _columnIndexOfId: Int = wxl.d(_stmt, "id")
      val _columnIndexOfCategoryId: Int = wxl.d(_stmt, "categoryId")
      val _columnIndexOfImage: Int = wxl.d(_stmt, "image")
      val _columnIndexOfName: Int = wxl.d(_stmt, "name")
      val _columnIndexOfPriority: Int = wxl.d(_stmt, "priority")
      val _columnIndexOfStatus: Int = wxl.d(_stmt, "status")
      val _columnIndexOfLang: Int = wxl.d(_stmt, "lang")
      val _columnIndexOfTopCategoryName: Int = wxl.d(_stmt, "topCategoryName")
      val _columnIndexOfBgImage: Int = wxl.d(_stmt, "bgImage")
      val _columnIndexOfOrder: Int = wxl.d(_stmt, "order")
      val _columnIndexOfMyHome: Int = wxl.d(_stmt, "myHome")
      val _columnIndexOfAdvertisementUrl: Int = wxl.d(_stmt, "advertisementUrl")
      val _columnIndexOfAdvertisementImage: Int = wxl.d(_stmt, "advertisementImage")
      val _columnIndexOfAdvertisementAnalyticsVariable: Int = wxl.d(_stmt,
          "advertisementAnalyticsVariable")
      val _columnIndexOfAdvertisementAnalyticsViewVariable: Int = wxl.d(_stmt,
          "advertisementAnalyticsViewVariable")
      val _result: MutableList<Category> = mutableListOf()
      // Rows are mapped exactly as in observeByLang, including the all-four-NULL banner rule, so
      // any edit there must be repeated here.
      while (_stmt.step()) {
        val _item: Category
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpCategoryId: Int
        _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
        val _tmpImage: String?
        if (_stmt.isNull(_columnIndexOfImage)) {
          _tmpImage = null
        } else {
          _tmpImage = _stmt.F1(_columnIndexOfImage)
        }
        val _tmpName: String
        _tmpName = _stmt.F1(_columnIndexOfName)
        val _tmpPriority: Int
        _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
        val _tmpStatus: Int
        _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
        val _tmpLang: String
        _tmpLang = _stmt.F1(_columnIndexOfLang)
        val _tmpTopCategoryName: String?
        if (_stmt.isNull(_columnIndexOfTopCategoryName)) {
          _tmpTopCategoryName = null
        } else {
          _tmpTopCategoryName = _stmt.F1(_columnIndexOfTopCategoryName)
        }
        val _tmpBgImage: String?
        if (_stmt.isNull(_columnIndexOfBgImage)) {
          _tmpBgImage = null
        } else {
          _tmpBgImage = _stmt.F1(_columnIndexOfBgImage)
        }
        val _tmpOrder: Int?
        if (_stmt.isNull(_columnIndexOfOrder)) {
          _tmpOrder = null
        } else {
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
        }
        val _tmpMyHome: Boolean?
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfMyHome)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfMyHome).toInt()
        }
        _tmpMyHome = _tmp?.let { it != 0 }
        val _tmpAdvertisementEntity: BannerAdvertisementEntity?
        if (_stmt.isNull(_columnIndexOfAdvertisementUrl) &&
            _stmt.isNull(_columnIndexOfAdvertisementImage) &&
            _stmt.isNull(_columnIndexOfAdvertisementAnalyticsVariable) &&
            _stmt.isNull(_columnIndexOfAdvertisementAnalyticsViewVariable)) {
          _tmpAdvertisementEntity = null
        } else {
          val _tmpAdvertisementUrl: String?
          if (_stmt.isNull(_columnIndexOfAdvertisementUrl)) {
            _tmpAdvertisementUrl = null
          } else {
            _tmpAdvertisementUrl = _stmt.F1(_columnIndexOfAdvertisementUrl)
          }
          val _tmpAdvertisementImage: String?
          if (_stmt.isNull(_columnIndexOfAdvertisementImage)) {
            _tmpAdvertisementImage = null
          } else {
            _tmpAdvertisementImage = _stmt.F1(_columnIndexOfAdvertisementImage)
          }
          val _tmpAdvertisementAnalyticsVariable: String?
          if (_stmt.isNull(_columnIndexOfAdvertisementAnalyticsVariable)) {
            _tmpAdvertisementAnalyticsVariable = null
          } else {
            _tmpAdvertisementAnalyticsVariable =
                _stmt.F1(_columnIndexOfAdvertisementAnalyticsVariable)
          }
          val _tmpAdvertisementAnalyticsViewVariable: String?
          if (_stmt.isNull(_columnIndexOfAdvertisementAnalyticsViewVariable)) {
            _tmpAdvertisementAnalyticsViewVariable = null
          } else {
            _tmpAdvertisementAnalyticsViewVariable =
                _stmt.F1(_columnIndexOfAdvertisementAnalyticsViewVariable)
          }
          _tmpAdvertisementEntity = BannerAdvertisementEntity(_tmpAdvertisementUrl,
              _tmpAdvertisementImage, _tmpAdvertisementAnalyticsVariable,
              _tmpAdvertisementAnalyticsViewVariable)
        }
        _item =
            Category(_tmpId,_tmpCategoryId,_tmpImage,_tmpName,_tmpPriority,_tmpStatus,_tmpLang,_tmpTopCategoryName,_tmpBgImage,_tmpOrder,_tmpMyHome,_tmpAdvertisementEntity)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Like observeByLang, but it keeps only rows whose myHome is exactly 1. Rows holding NULL, 0 or
   * 2 are left out, even though the mapping would read 2 as true. After clearMyHome nothing
   * matches until rows are written again with myHome true.
   */
  public override fun observeMyHomeByLang(langCode: String): jha<List<Category>> {
    val _sql: String = "SELECT * FROM category WHERE myHome = 1 and lang =? ORDER BY priority ASC "
    return eja.a(__db, false, arrayOf("category")) { _connection ->
      val _stmt: vxl = _connection.h2(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.Z(_argIndex, langCode)
        val _columnIndexOfId: Int = wxl.d(_stmt, "id")
        val _columnIndexOfCategoryId: Int = wxl.d(_stmt, "categoryId")
        val _columnIndexOfImage: Int = wxl.d(_stmt, "image")
        val _columnIndexOfName: Int = wxl.d(_stmt, "name")
        val _columnIndexOfPriority: Int = wxl.d(_stmt, "priority")
        val _columnIndexOfStatus: Int = wxl.d(_stmt, "status")
        val _columnIndexOfLang: Int = wxl.d(_stmt, "lang")
        val _columnIndexOfTopCategoryName: Int = wxl.d(_stmt, "topCategoryName")
        val _columnIndexOfBgImage: Int = wxl.d(_stmt, "bgImage")
        val _columnIndexOfOrder: Int = wxl.d(_stmt, "order")
        val _columnIndexOfMyHome: Int = wxl.d(_stmt, "myHome")
        val _columnIndexOfAdvertisementUrl: Int = wxl.d(_stmt, "advertisementUrl")
        val _columnIndexOfAdvertisementImage: Int = wxl.d(_stmt, "advertisementImage")
        val _columnIndexOfAdvertisementAnalyticsVariable: Int = wxl.d(_stmt,
            "advertisementAnalyticsVariable")
        val _columnIndexOfAdvertisementAnalyticsViewVariable: Int = wxl.d(_stmt,
            "advertisementAnalyticsViewVariable")
        val _result: MutableList<Category> = mutableListOf()
        while (_stmt.step()) {
          val _item: Category
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCategoryId: Int
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.F1(_columnIndexOfImage)
          }
          val _tmpName: String
          _tmpName = _stmt.F1(_columnIndexOfName)
          val _tmpPriority: Int
          _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpLang: String
          _tmpLang = _stmt.F1(_columnIndexOfLang)
          val _tmpTopCategoryName: String?
          if (_stmt.isNull(_columnIndexOfTopCategoryName)) {
            _tmpTopCategoryName = null
          } else {
            _tmpTopCategoryName = _stmt.F1(_columnIndexOfTopCategoryName)
          }
          val _tmpBgImage: String?
          if (_stmt.isNull(_columnIndexOfBgImage)) {
            _tmpBgImage = null
          } else {
            _tmpBgImage = _stmt.F1(_columnIndexOfBgImage)
          }
          val _tmpOrder: Int?
          if (_stmt.isNull(_columnIndexOfOrder)) {
            _tmpOrder = null
          } else {
            _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          }
          val _tmpMyHome: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfMyHome)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfMyHome).toInt()
          }
          // Because of the myHome = 1 filter, the value read here is 1, which gives true.
          _tmpMyHome = _tmp?.let { it != 0 }
          val _tmpAdvertisementEntity: BannerAdvertisementEntity?
          if (_stmt.isNull(_columnIndexOfAdvertisementUrl) &&
              _stmt.isNull(_columnIndexOfAdvertisementImage) &&
              _stmt.isNull(_columnIndexOfAdvertisementAnalyticsVariable) &&
              _stmt.isNull(_columnIndexOfAdvertisementAnalyticsViewVariable)) {
            _tmpAdvertisementEntity = null
          } else {
            val _tmpAdvertisementUrl: String?
            if (_stmt.isNull(_columnIndexOfAdvertisementUrl)) {
              _tmpAdvertisementUrl = null
            } else {
              _tmpAdvertisementUrl = _stmt.F1(_columnIndexOfAdvertisementUrl)
            }
            val _tmpAdvertisementImage: String?
            if (_stmt.isNull(_columnIndexOfAdvertisementImage)) {
              _tmpAdvertisementImage = null
            } else {
              _tmpAdvertisementImage = _stmt.F1(_columnIndexOfAdvertisementImage)
            }
            val _tmpAdvertisementAnalyticsVariable: String?
            if (_stmt.isNull(_columnIndexOfAdvertisementAnalyticsVariable)) {
              _tmpAdvertisementAnalyticsVariable = null
            } else {
              _tmpAdvertisementAnalyticsVariable =
                  _stmt.F1(_columnIndexOfAdvertisementAnalyticsVariable)
            }
            val _tmpAdvertisementAnalyticsViewVariable: String?
            if (_stmt.isNull(_columnIndexOfAdvertisementAnalyticsViewVariable)) {
              _tmpAdvertisementAnalyticsViewVariable = null
            } else {
              _tmpAdvertisementAnalyticsViewVariable =
                  _stmt.F1(_columnIndexOfAdvertisementAnalyticsViewVariable)
            }
            _tmpAdvertisementEntity = BannerAdvertisementEntity(_tmpAdvertisementUrl,
                _tmpAdvertisementImage, _tmpAdvertisementAnalyticsVariable,
                _tmpAdvertisementAnalyticsViewVariable)
          }
          _item =
              Category(_tmpId,_tmpCategoryId,_tmpImage,_tmpName,_tmpPriority,_tmpStatus,_tmpLang,_tmpTopCategoryName,_tmpBgImage,_tmpOrder,_tmpMyHome,_tmpAdvertisementEntity)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes the list through the INSERT OR REPLACE adapter. A row with an existing key is replaced
   * by the whole new Category, so a null field such as a missing banner turns the stored columns
   * into NULL.
   */
  public override fun insertAll(list: List<Category>): Unit = sk6.e(__db, false, true) {
      _connection: pwl ->
    __insertAdapterOfCategory_1.c(_connection, list)
  }

  // Runs the base implementation inside a write transaction
  public override fun replaceAllByLang(langCode: String, list: List<Category>): Unit = sk6.e(__db, false, true) {
      // The connection parameter is not used, and the base method receives only langCode and list.
      _connection: pwl ->
    super.replaceAllByLang(langCode, list)
  }

  // Runs the base implementation inside a write transaction
  public override fun updateAllByLang(langCode: String, list: List<Category>): Unit = sk6.e(__db, false, true) {
      // As in replaceAllByLang, the work is done by the base class; this override reads and writes
      // no table itself.
      _connection: pwl ->
    super.updateAllByLang(langCode, list)
  }

  /**
   * Unlike insertAll, it passes the list to the pair of plain INSERT and UPDATE-by-id adapters
   * instead of the INSERT OR REPLACE one.
   */
  public override fun updateAll(list: List<Category>): Unit = sk6.e(__db, false, true) {
      _connection: pwl ->
    __upsertAdapterOfCategory.b(_connection, list)
  }

  public companion object {
    /**
     * Returns whatever rl4.o() yields; nothing in this class reads the list.
     */
    public fun getRequiredConverters(): List<KClass<*>> = rl4.o()
  }
}
