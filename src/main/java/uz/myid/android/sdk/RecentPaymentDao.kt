/*
 * Maps RecentPayment entities to and from the recent_payment table through Room's connection API.
 * Writes go through one insert adapter that binds all 21 columns in declaration order, storing
 * booleans as 1/0 and turning the BigDecimal amounts and the data list into text through the two
 * converters. getPolicy and getItems repeat the same column-to-constructor mapping in reverse.
 * prepare empties the table, send upserts a batch, and process runs the base class's process
 * inside one transaction. getPolicy re-queries whenever recent_payment changes, while getItems
 * reads once and blocks the caller.
 */
package uz.myid.android.sdk

import androidx.sqlite.SQLiteStatement
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.convertors.RecentPaymentKeyValueHistoryConverter
import uz.click.evo.data.local.entity.RecentPayment

/**
 * Overrides the operations of RecentPaymentDaoBase; every statement runs on connections of __db,
 * so it must be the database that holds recent_payment.
 */
public class RecentPaymentDao(
  public val __db: RoomDatabase,
) : RecentPaymentDaoBase() {
  /**
   * One instance, shared by bind and both readers, converts amount and comissionAmount to text for
   * storage and back.
   */
  private val bigDecimalConverter: BigDecimalConverter = BigDecimalConverter()

  /**
   * Serializes the entity's data list into the single text column data and parses it back on read.
   */
  private val historyConverter: RecentPaymentKeyValueHistoryConverter =
      RecentPaymentKeyValueHistoryConverter()

  /**
   * Reusable insert adapter: send hands it the whole list, and it executes the statement below
   * once per entity on the given connection.
   */
  private val __insertionAdapterOfRecentPayment: EntityInsertAdapter<RecentPayment> = object :
      EntityInsertAdapter<RecentPayment>() {
    // INSERT OR REPLACE removes any row that clashes on a primary or unique key and writes the new
    // one, so re-sending an existing payment overwrites it. nullif(?, 0) stores a localId of 0 as
    // NULL, and any other value is written as given.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `recent_payment` (`localId`,`paymentId`,`amount`,`comissionAmount`,`datetime`,`image`,`credit`,`state`,`paymentStatusDescription`,`cardNum`,`serviceName`,`serviceType`,`serviceId`,`receipt`,`favoritePermission`,`myHomePermission`,`barcodeUrl`,`repeatable`,`cancelPermission`,`ofdBarcodeData`,`data`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Placeholders are 1-based and follow the column list in createQuery. Adding or reordering a
    // column means changing that list, these indexes and both readers together.
    protected override fun bind(statement: SQLiteStatement, entity: RecentPayment) {
      statement.bindLong(1, entity.localId)
      statement.bindLong(2, entity.paymentId)
      // A null result from the converter is bound as SQL NULL, and both readers reject that value
      // when they convert it back to a non-null BigDecimal.
      val _tmpAmount: String? = bigDecimalConverter.fromBigDecimal(entity.amount)
      if (_tmpAmount == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpAmount)
      }
      val _tmpComissionAmount: String? = bigDecimalConverter.fromBigDecimal(entity.comissionAmount)
      if (_tmpComissionAmount == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpComissionAmount)
      }
      statement.bindLong(5, entity.datetime)
      statement.bindText(6, entity.image)
      // Booleans are stored as 1 for true and 0 for false. The readers treat any nonzero value as
      // true.
      val _tmp: Int = if (entity.credit) 1 else 0
      statement.bindLong(7, _tmp.toLong())
      statement.bindLong(8, entity.state.toLong())
      val _tmpPaymentStatusDescription: String? = entity.paymentStatusDescription
      if (_tmpPaymentStatusDescription == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpPaymentStatusDescription)
      }
      statement.bindText(10, entity.cardNum)
      statement.bindText(11, entity.serviceName)
      val _tmpServiceType: String? = entity.serviceType
      if (_tmpServiceType == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpServiceType)
      }
      // A null serviceId is stored as NULL rather than as a sentinel number, so readers can tell
      // it apart from 0.
      val _tmpServiceId: Long? = entity.serviceId
      if (_tmpServiceId == null) {
        statement.bindNull(13)
      } else {
        statement.bindLong(13, _tmpServiceId)
      }
      val _tmp_1: Int = if (entity.receipt) 1 else 0
      statement.bindLong(14, _tmp_1.toLong())
      val _tmp_2: Int = if (entity.favoritePermission) 1 else 0
      statement.bindLong(15, _tmp_2.toLong())
      val _tmp_3: Int = if (entity.myHomePermission) 1 else 0
      statement.bindLong(16, _tmp_3.toLong())
      val _tmpBarcodeUrl: String? = entity.barcodeUrl
      if (_tmpBarcodeUrl == null) {
        statement.bindNull(17)
      } else {
        statement.bindText(17, _tmpBarcodeUrl)
      }
      val _tmp_4: Int = if (entity.repeatable) 1 else 0
      statement.bindLong(18, _tmp_4.toLong())
      val _tmp_5: Int = if (entity.cancelPermission) 1 else 0
      statement.bindLong(19, _tmp_5.toLong())
      val _tmpOfdBarcodeData: String? = entity.ofdBarcodeData
      if (_tmpOfdBarcodeData == null) {
        statement.bindNull(20)
      } else {
        statement.bindText(20, _tmpOfdBarcodeData)
      }
      // The converter result is force-unwrapped, so a null from listToString throws
      // NullPointerException. The exception propagates out of send, whose transaction then rolls
      // back.
      val _tmp_6: String = historyConverter.listToString(entity.data)!!
      statement.bindText(21, _tmp_6)
    }
  }

  /**
   * Deletes every row of recent_payment in a writable transaction, and leaves an already empty
   * table unchanged. Collectors of getPolicy receive a new list once rows are removed.
   */
  public override suspend fun prepare() {
    val _status: Unit = performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM recent_payment")
      // The statement is closed in finally, so it is released even if step throws.
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the whole table, highest datetime first, and re-runs the query each time Room reports
   * that recent_payment has changed. The false argument means the read is not wrapped in a
   * transaction.
   */
  public override fun getPolicy(): Flow<List<RecentPayment>> {
    val _sql: String = "SELECT * FROM recent_payment ORDER BY datetime DESC"
    return createFlow(__db, false, arrayOf("recent_payment")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once per query. The row loop then reads by index
        // and does not depend on the column order that SELECT * returns.
        val _columnIndexOfLocalId: Int = getColumnIndex(_stmt, "localId")
        val _columnIndexOfPaymentId: Int = getColumnIndex(_stmt, "paymentId")
        val _columnIndexOfAmount: Int = getColumnIndex(_stmt, "amount")
        val _columnIndexOfComissionAmount: Int = getColumnIndex(_stmt, "comissionAmount")
        val _columnIndexOfDatetime: Int = getColumnIndex(_stmt, "datetime")
        val _columnIndexOfImage: Int = getColumnIndex(_stmt, "image")
        val _columnIndexOfCredit: Int = getColumnIndex(_stmt, "credit")
        val _columnIndexOfState: Int = getColumnIndex(_stmt, "state")
        val _columnIndexOfPaymentStatusDescription: Int = getColumnIndex(_stmt,
            "paymentStatusDescription")
        val _columnIndexOfCardNum: Int = getColumnIndex(_stmt, "cardNum")
        val _columnIndexOfServiceName: Int = getColumnIndex(_stmt, "serviceName")
        val _columnIndexOfServiceType: Int = getColumnIndex(_stmt, "serviceType")
        val _columnIndexOfServiceId: Int = getColumnIndex(_stmt, "serviceId")
        val _columnIndexOfReceipt: Int = getColumnIndex(_stmt, "receipt")
        val _columnIndexOfFavoritePermission: Int = getColumnIndex(_stmt, "favoritePermission")
        val _columnIndexOfMyHomePermission: Int = getColumnIndex(_stmt, "myHomePermission")
        val _columnIndexOfBarcodeUrl: Int = getColumnIndex(_stmt, "barcodeUrl")
        val _columnIndexOfRepeatable: Int = getColumnIndex(_stmt, "repeatable")
        val _columnIndexOfCancelPermission: Int = getColumnIndex(_stmt, "cancelPermission")
        val _columnIndexOfOfdBarcodeData: Int = getColumnIndex(_stmt, "ofdBarcodeData")
        val _columnIndexOfData: Int = getColumnIndex(_stmt, "data")
        // Rows are added in query order, and an empty table yields an empty list rather than an
        // error.
        val _result: MutableList<RecentPayment> = mutableListOf()
        while (_stmt.step()) {
          val _item: RecentPayment
          val _tmpLocalId: Long
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
          val _tmpPaymentId: Long
          _tmpPaymentId = _stmt.getLong(_columnIndexOfPaymentId)
          val _tmpAmount: BigDecimal
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfAmount)
          }
          // amount is non-null in the entity, and the converter is passed null when the column is
          // NULL. If the conversion yields null, error throws IllegalStateException and the whole
          // query fails.
          val _tmpAmountConverted: BigDecimal? = bigDecimalConverter.toBigDecimal(_tmp)
          if (_tmpAmountConverted == null) {
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          } else {
            _tmpAmount = _tmpAmountConverted
          }
          val _tmpComissionAmount: BigDecimal
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfComissionAmount)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfComissionAmount)
          }
          // comissionAmount follows the same rule as amount: a null conversion aborts the read.
          val _tmpComissionAmountConverted: BigDecimal? = bigDecimalConverter.toBigDecimal(_tmp_1)
          if (_tmpComissionAmountConverted == null) {
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          } else {
            _tmpComissionAmount = _tmpComissionAmountConverted
          }
          val _tmpDatetime: Long
          _tmpDatetime = _stmt.getLong(_columnIndexOfDatetime)
          val _tmpImage: String
          // image, cardNum, serviceName and data are read with getText without a NULL check, to
          // match their non-null entity types.
          _tmpImage = _stmt.getText(_columnIndexOfImage)
          val _tmpCredit: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfCredit).toInt()
          // Any nonzero value reads as true, for example 1 or 2, and only 0 reads as false.
          _tmpCredit = _tmp_2 != 0
          val _tmpState: Int
          // state is stored as a 64-bit integer and narrowed to Int with toInt.
          _tmpState = _stmt.getLong(_columnIndexOfState).toInt()
          val _tmpPaymentStatusDescription: String?
          if (_stmt.isNull(_columnIndexOfPaymentStatusDescription)) {
            _tmpPaymentStatusDescription = null
          } else {
            _tmpPaymentStatusDescription = _stmt.getText(_columnIndexOfPaymentStatusDescription)
          }
          val _tmpCardNum: String
          _tmpCardNum = _stmt.getText(_columnIndexOfCardNum)
          val _tmpServiceName: String
          _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
          val _tmpServiceType: String?
          if (_stmt.isNull(_columnIndexOfServiceType)) {
            _tmpServiceType = null
          } else {
            _tmpServiceType = _stmt.getText(_columnIndexOfServiceType)
          }
          // isNull is checked first because getLong on a NULL column returns 0, which would make a
          // missing serviceId indistinguishable from 0.
          val _tmpServiceId: Long?
          if (_stmt.isNull(_columnIndexOfServiceId)) {
            _tmpServiceId = null
          } else {
            _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId)
          }
          val _tmpReceipt: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfReceipt).toInt()
          _tmpReceipt = _tmp_3 != 0
          val _tmpFavoritePermission: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfFavoritePermission).toInt()
          _tmpFavoritePermission = _tmp_4 != 0
          val _tmpMyHomePermission: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfMyHomePermission).toInt()
          _tmpMyHomePermission = _tmp_5 != 0
          val _tmpBarcodeUrl: String?
          if (_stmt.isNull(_columnIndexOfBarcodeUrl)) {
            _tmpBarcodeUrl = null
          } else {
            _tmpBarcodeUrl = _stmt.getText(_columnIndexOfBarcodeUrl)
          }
          val _tmpRepeatable: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfRepeatable).toInt()
          _tmpRepeatable = _tmp_6 != 0
          val _tmpCancelPermission: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfCancelPermission).toInt()
          _tmpCancelPermission = _tmp_7 != 0
          val _tmpOfdBarcodeData: String?
          if (_stmt.isNull(_columnIndexOfOfdBarcodeData)) {
            _tmpOfdBarcodeData = null
          } else {
            _tmpOfdBarcodeData = _stmt.getText(_columnIndexOfOfdBarcodeData)
          }
          val _tmp_8: String
          _tmp_8 = _stmt.getText(_columnIndexOfData)
          // A null parse result becomes an empty list through orEmpty, so the entity's data is
          // never null.
          val _tmpData = historyConverter.fromString(_tmp_8).orEmpty()
          // Constructor arguments are positional and must stay in the entity's declared order.
          _item =
              RecentPayment(_tmpLocalId,_tmpPaymentId,_tmpAmount,_tmpComissionAmount,_tmpDatetime,_tmpImage,_tmpCredit,_tmpState,_tmpPaymentStatusDescription,_tmpCardNum,_tmpServiceName,_tmpServiceType,_tmpServiceId,_tmpReceipt,_tmpFavoritePermission,_tmpMyHomePermission,_tmpBarcodeUrl,_tmpRepeatable,_tmpCancelPermission,_tmpOfdBarcodeData,_tmpData)
          _result.add(_item)
        }
        // The list is the value of the try block and becomes the flow's next emission.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads the table once, highest datetime first, on the calling thread: true marks the read as
   * read-only and false skips a transaction. It maps rows exactly as getPolicy does, so a column
   * change must be mirrored in both readers and in bind.
   */
  public override fun getItems(): List<RecentPayment> {
    val _sql: String = "SELECT * FROM recent_payment ORDER BY datetime DESC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfLocalId: Int = getColumnIndex(_stmt, "localId")
        val _columnIndexOfPaymentId: Int = getColumnIndex(_stmt, "paymentId")
        val _columnIndexOfAmount: Int = getColumnIndex(_stmt, "amount")
        val _columnIndexOfComissionAmount: Int = getColumnIndex(_stmt, "comissionAmount")
        val _columnIndexOfDatetime: Int = getColumnIndex(_stmt, "datetime")
        val _columnIndexOfImage: Int = getColumnIndex(_stmt, "image")
        val _columnIndexOfCredit: Int = getColumnIndex(_stmt, "credit")
        val _columnIndexOfState: Int = getColumnIndex(_stmt, "state")
        val _columnIndexOfPaymentStatusDescription: Int = getColumnIndex(_stmt,
            "paymentStatusDescription")
        val _columnIndexOfCardNum: Int = getColumnIndex(_stmt, "cardNum")
        val _columnIndexOfServiceName: Int = getColumnIndex(_stmt, "serviceName")
        val _columnIndexOfServiceType: Int = getColumnIndex(_stmt, "serviceType")
        val _columnIndexOfServiceId: Int = getColumnIndex(_stmt, "serviceId")
        val _columnIndexOfReceipt: Int = getColumnIndex(_stmt, "receipt")
        val _columnIndexOfFavoritePermission: Int = getColumnIndex(_stmt, "favoritePermission")
        val _columnIndexOfMyHomePermission: Int = getColumnIndex(_stmt, "myHomePermission")
        val _columnIndexOfBarcodeUrl: Int = getColumnIndex(_stmt, "barcodeUrl")
        val _columnIndexOfRepeatable: Int = getColumnIndex(_stmt, "repeatable")
        val _columnIndexOfCancelPermission: Int = getColumnIndex(_stmt, "cancelPermission")
        val _columnIndexOfOfdBarcodeData: Int = getColumnIndex(_stmt, "ofdBarcodeData")
        val _columnIndexOfData: Int = getColumnIndex(_stmt, "data")
        val _result: MutableList<RecentPayment> = mutableListOf()
        while (_stmt.step()) {
          val _item: RecentPayment
          val _tmpLocalId: Long
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
          val _tmpPaymentId: Long
          _tmpPaymentId = _stmt.getLong(_columnIndexOfPaymentId)
          val _tmpAmount: BigDecimal
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfAmount)
          }
          // Same null rule as in getPolicy: a missing amount throws IllegalStateException.
          val _tmpAmountConverted: BigDecimal? = bigDecimalConverter.toBigDecimal(_tmp)
          if (_tmpAmountConverted == null) {
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          } else {
            _tmpAmount = _tmpAmountConverted
          }
          val _tmpComissionAmount: BigDecimal
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfComissionAmount)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfComissionAmount)
          }
          val _tmpComissionAmountConverted: BigDecimal? = bigDecimalConverter.toBigDecimal(_tmp_1)
          if (_tmpComissionAmountConverted == null) {
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          } else {
            _tmpComissionAmount = _tmpComissionAmountConverted
          }
          val _tmpDatetime: Long
          _tmpDatetime = _stmt.getLong(_columnIndexOfDatetime)
          val _tmpImage: String
          _tmpImage = _stmt.getText(_columnIndexOfImage)
          val _tmpCredit: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfCredit).toInt()
          _tmpCredit = _tmp_2 != 0
          val _tmpState: Int
          _tmpState = _stmt.getLong(_columnIndexOfState).toInt()
          val _tmpPaymentStatusDescription: String?
          if (_stmt.isNull(_columnIndexOfPaymentStatusDescription)) {
            _tmpPaymentStatusDescription = null
          } else {
            _tmpPaymentStatusDescription = _stmt.getText(_columnIndexOfPaymentStatusDescription)
          }
          val _tmpCardNum: String
          _tmpCardNum = _stmt.getText(_columnIndexOfCardNum)
          val _tmpServiceName: String
          _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
          val _tmpServiceType: String?
          if (_stmt.isNull(_columnIndexOfServiceType)) {
            _tmpServiceType = null
          } else {
            _tmpServiceType = _stmt.getText(_columnIndexOfServiceType)
          }
          val _tmpServiceId: Long?
          if (_stmt.isNull(_columnIndexOfServiceId)) {
            _tmpServiceId = null
          } else {
            _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId)
          }
          val _tmpReceipt: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfReceipt).toInt()
          _tmpReceipt = _tmp_3 != 0
          val _tmpFavoritePermission: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfFavoritePermission).toInt()
          _tmpFavoritePermission = _tmp_4 != 0
          val _tmpMyHomePermission: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfMyHomePermission).toInt()
          _tmpMyHomePermission = _tmp_5 != 0
          val _tmpBarcodeUrl: String?
          if (_stmt.isNull(_columnIndexOfBarcodeUrl)) {
            _tmpBarcodeUrl = null
          } else {
            _tmpBarcodeUrl = _stmt.getText(_columnIndexOfBarcodeUrl)
          }
          val _tmpRepeatable: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfRepeatable).toInt()
          _tmpRepeatable = _tmp_6 != 0
          val _tmpCancelPermission: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfCancelPermission).toInt()
          _tmpCancelPermission = _tmp_7 != 0
          val _tmpOfdBarcodeData: String?
          if (_stmt.isNull(_columnIndexOfOfdBarcodeData)) {
            _tmpOfdBarcodeData = null
          } else {
            _tmpOfdBarcodeData = _stmt.getText(_columnIndexOfOfdBarcodeData)
          }
          val _tmp_8: String
          _tmp_8 = _stmt.getText(_columnIndexOfData)
          // An empty list stands in for a null parse result.
          val _tmpData = historyConverter.fromString(_tmp_8).orEmpty()
          _item =
              RecentPayment(_tmpLocalId,_tmpPaymentId,_tmpAmount,_tmpComissionAmount,_tmpDatetime,_tmpImage,_tmpCredit,_tmpState,_tmpPaymentStatusDescription,_tmpCardNum,_tmpServiceName,_tmpServiceType,_tmpServiceId,_tmpReceipt,_tmpFavoritePermission,_tmpMyHomePermission,_tmpBarcodeUrl,_tmpRepeatable,_tmpCancelPermission,_tmpOfdBarcodeData,_tmpData)
          _result.add(_item)
        }
        // Returned as the result of performBlocking and so of getItems.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Upserts every entity of result in one writable transaction, and an empty list writes nothing.
   * An exception during any bind rolls back the rows already inserted in this call.
   */
  public override suspend fun send(result: List<RecentPayment>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertionAdapterOfRecentPayment.insert(_connection, result)
  }

  /**
   * Runs the base class's process inside one transaction, so all the database work it does on __db
   * commits together or, if it throws, rolls back together.
   */
  public override suspend fun process(items: List<RecentPayment>): Unit = performInTransactionSuspending(__db) {
    super@RecentPaymentDao.process(items)
  }

  public companion object {
    /**
     * Returns the shared immutable empty list, which callers cannot add to.
     */
    public fun getEmptyList(): List<RecentPayment> = emptyList<RecentPayment>()
  }
}
