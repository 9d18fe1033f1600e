/*
 * Keeps a local table of IndoorCategory rows and runs every read and write through Room's
 * performBlocking or performInTransactionBlocking against the same database. Writes are bound by
 * the insertion adapter built in init, which onItems runs as a batch. onStart clears the whole
 * table. process hands the list to the base class implementation. fetchItems reads the table back
 * through the companion's query helper in ascending priority order, and each helper closes its
 * prepared statement in a finally block.
 */
package uz.myid.android.sdk

import androidx.room.util.performBlocking

import uz.click.evo.data.local.entity.IndoorCategory

@Suppress("UNCHECKED_CAST")
public class IndoorCategoryDao(
  private val __db: AppDatabase,
) : AsyncEventHandler() {
  /**
   * Built once in init and reused for every batch, so the SQL text and the binding order are fixed
   * for the life of the object.
   */
  private val __insertionAdapter: StatementBinder<IndoorCategory>

  init {
    this.__insertionAdapter = object : StatementBinder<IndoorCategory>() {
      protected override fun getSql(): String {
        // With OR REPLACE, a row that collides on a unique key replaces the stored row instead of
        // failing the batch, so sending the same categories again updates them.
        val _sql: String = "INSERT OR REPLACE INTO `indoor_category` (`id`,`image`,`name`,`priority`,`status`) VALUES (?,?,?,?,?)"
        return _sql
      }

      protected override fun bindRow(statement: vxl, entity: IndoorCategory) {
        // Placeholder indexes are 1-based and follow the column list in the SQL: id=1, image=2,
        // name=3, priority=4, status=5. The Int fields are widened to Long before binding.
        statement.r(1, entity.id.toLong())
        val _tmpImage: String? = entity.image
        // image is the only nullable field, so it is the only column that needs separate handling
        // for null and non-null values.
        if (_tmpImage == null) {
          statement.t(2)
        } else {
          statement.Z(2, _tmpImage)
        }
        statement.Z(3, entity.name)
        statement.r(4, entity.priority.toLong())
        statement.r(5, entity.status.toLong())
      }
    }
  }

  /**
   * Rows come back sorted by priority, lowest first. If the table is empty, the result is an empty
   * list.
   */
  public override suspend fun fetchItems(): List<IndoorCategory> = performInTransactionBlocking(__db, true, false) { _connection ->
        query("SELECT * FROM indoor_category ORDER BY priority ASC", _connection)
  }

  public override fun onItems(items: List<IndoorCategory>) = performBlocking(__db, false, true) { _connection ->
        insertAllInTransaction(items, _connection)
  }

  public override fun onStart() = performBlocking(__db, false, true) { _connection ->
        run("DELETE FROM indoor_category", _connection)
  }

  public override fun process(items: List<IndoorCategory>) = performBlocking(__db, false, true) { _connection ->
        replaceAllInTransaction(items, _connection)
  }

  private fun insertAllInTransaction(items: List<IndoorCategory>, connection: pwl) {
    __insertionAdapter.executeBatch(connection, items)
  }

  // Delegates to the base class implementation inside the write transaction.
  private fun replaceAllInTransaction(items: List<IndoorCategory>, connection: pwl) {
    super.process(items)
  }

  public companion object {
    /**
     * Runs the statement with a single step and ignores any result rows, which suits the DELETE
     * issued by onStart.
     */
    private fun run(sql: String, connection: pwl) {
      val statement = connection.h2(sql)
      try {
        statement.step()
      } finally {
        statement.close()
      }
    }

    private fun query(sql: String, connection: pwl): List<IndoorCategory> {
      val statement = connection.h2(sql)
      try {
        // Columns are looked up once by name before the loop, so the row mapping stays correct no
        // matter what column order SELECT * returns.
        val _columnIndexOfId: Int = wxl.d(statement, "id")
        val _columnIndexOfImage: Int = wxl.d(statement, "image")
        val _columnIndexOfName: Int = wxl.d(statement, "name")
        val _columnIndexOfPriority: Int = wxl.d(statement, "priority")
        val _columnIndexOfStatus: Int = wxl.d(statement, "status")
        val _result: MutableList<IndoorCategory> = mutableListOf<IndoorCategory>()
        while (statement.step()) {
          val _item: IndoorCategory
          val _tmpId: Int
          // Stored Long values are narrowed back to Int, which mirrors the widening done on
          // insert.
          _tmpId = statement.getLong(_columnIndexOfId).toInt()
          val _tmpImage: String?
          if (statement.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = statement.F1(_columnIndexOfImage)
          }
          val _tmpName: String
          _tmpName = statement.F1(_columnIndexOfName)
          val _tmpPriority: Int
          _tmpPriority = statement.getLong(_columnIndexOfPriority).toInt()
          val _tmpStatus: Int
          _tmpStatus = statement.getLong(_columnIndexOfStatus).toInt()
          _item = IndoorCategory(_tmpId,_tmpImage,_tmpName,_tmpPriority,_tmpStatus)
          _result.add(_item)
        }
        return _result
      } finally {
        statement.close()
      }
    }

    /**
     * The fully qualified call is needed because a bare emptyList() inside this function would
     * resolve to the function itself and recurse.
     */
    public fun emptyList(): List<IndoorCategory> = kotlin.collections.emptyList()
  }
}
