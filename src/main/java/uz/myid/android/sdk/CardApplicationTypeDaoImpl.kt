/*
 * Stores and reads CardApplicationType rows in the card_application_type table of AppDatabase.
 * Writes bind each entity through a StatementBinder whose SQL is fixed in init. Reads build
 * entities from SELECT * rows. Both paths turn category and type into stored text and back through
 * one converter instance each, so the two directions stay matched. Every database call runs inside
 * sk6.e or performInTransactionBlocking with the connection that call supplies.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.dao.CardApplicationTypeDao
import uz.click.evo.data.local.dto.service.CategoryType

import uz.click.evo.data.local.entity.CardApplicationType

class CardApplicationTypeDaoImpl(
  private val __db: AppDatabase
) : CardApplicationTypeDao() {
  /**
   * Assigned once in init, because its bindRow needs the converter fields declared below it.
   */
  private val __insertionAdapterOfCardApplicationType: StatementBinder<CardApplicationType>

  private val __categoryConverter: CategoryConverter = CategoryConverter()

  private val __typeConverter: ContentTypeMapper = ContentTypeMapper()

  init {
    this.__insertionAdapterOfCardApplicationType = object : StatementBinder<CardApplicationType>() {
      // nullif turns an id of 0 into NULL, so a new entity is not stored with id 0. A row whose id
      // already exists is replaced rather than rejected.
      override fun getSql(): String = "INSERT OR REPLACE INTO `card_application_type` (`id`,`category`,`type`,`name`,`logo`) VALUES (nullif(?, 0),?,?,?,?)"

      override fun bindRow(statement: vxl, entity: CardApplicationType) {
        statement.r(1, entity.id)
        // Category is bound as the converter's stored form. queryAll reverses it with fromDbValue
        // on the same converter.
        val _tmp = __categoryConverter.toDbValue(entity.category)
        statement.Z(2, _tmp)
        val _tmp_1 = __typeConverter.typeOf(entity.type)
        statement.Z(3, _tmp_1)
        statement.Z(4, entity.name)
        statement.Z(5, entity.logo)
      }
    }
  }

  override fun insertAll(list: List<CardApplicationType>): Unit = sk6.e(__db, false, true) { _connection ->
    __insertionAdapterOfCardApplicationType.executeBatch(_connection, list)
  }

  public override fun replaceAll(list: List<CardApplicationType>) {
    // Runs the inherited replaceAll inside the same sk6.e call, with the same flags as insertAll
    // and deleteAll. The lambda's connection is not used.
    sk6.e(__db, false, true) { _connection -> super@CardApplicationTypeDaoImpl.replaceAll(list) }
  }

  override fun deleteAll(): Unit = sk6.e(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM card_application_type"
    _connection.executeSql(_sql)
  }

  /**
   * Uses performInTransactionBlocking with the flags (true, false), the reverse of the flags the
   * write methods pass.
   */
  override suspend fun getAll(): List<CardApplicationType> = performInTransactionBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM card_application_type"
    _connection.queryAll(_sql)
  }

  private fun pwl.executeSql(sql: String) {
    val statement = h2(sql)
    // The finally block closes the statement even when step throws.
    try {
      statement.step()
    } finally {
      statement.close()
    }
  }

  private fun pwl.queryAll(sql: String): List<CardApplicationType> {
    val statement = h2(sql)
    try {
      // Column positions are looked up by name once, before the loop, so the column order of
      // SELECT * does not matter.
      val _columnIndexOfId: Int = wxl.d(statement, "id")
      val _columnIndexOfCategory: Int = wxl.d(statement, "category")
      val _columnIndexOfType: Int = wxl.d(statement, "type")
      val _columnIndexOfName: Int = wxl.d(statement, "name")
      val _columnIndexOfLogo: Int = wxl.d(statement, "logo")
      val _result: MutableList<CardApplicationType> = mutableListOf()
      // Reads one row per step until step returns false. An empty table returns an empty list.
      while (statement.step()) {
        val _item: CardApplicationType
        val _tmpId: Long
        _tmpId = statement.getLong(_columnIndexOfId)
        val _tmpCategory: CategoryType
        val _tmp: String
        _tmp = statement.F1(_columnIndexOfCategory)
        _tmpCategory = __categoryConverter.fromDbValue(_tmp)
        val _tmpType: CardType
        val _tmp_1: String
        _tmp_1 = statement.F1(_columnIndexOfType)
        // Type text goes back through fromType on the same mapper whose typeOf wrote it.
        _tmpType = __typeConverter.fromType(_tmp_1)
        val _tmpName: String
        _tmpName = statement.F1(_columnIndexOfName)
        val _tmpLogo: String
        _tmpLogo = statement.F1(_columnIndexOfLogo)
        _item = CardApplicationType(_tmpId,_tmpCategory,_tmpType,_tmpName,_tmpLogo)
        _result.add(_item)
      }
      return _result
    } finally {
      statement.close()
    }
  }

  public companion object {
    public fun empty(): List<CardApplicationType> = rl4.o()
  }
}
