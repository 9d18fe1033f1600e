/*
 * Stores Invoice entities in the invoice table and reads them back, through three blocking
 * operations: a batch upsert, a delete of every row, and a read of every row. Each write goes
 * through one insertion adapter that flattens an Invoice into twelve bound parameters. Amounts
 * become plain decimal text, and the item and card-type lists become strings through two
 * converters. Reads rebuild each Invoice in readAll, using the same converter instances in
 * reverse. Each operation runs in its own transaction on the shared RoomDatabase.
 */
package uz.click.evo.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.ArrayList;
import java.util.List;

import uz.click.evo.data.remote.response.invoice.InvoiceItem;

import uz.click.evo.data.local.entity.Invoice;
import uz.click.evo.data.local.convertors.InvoiceListConvertor;
import uz.click.evo.data.local.convertors.StringListTypeConvertor;

/**
 * Maps Invoice rows to and from the invoice table.
 */
@SuppressWarnings("unchecked")
public final class InvoiceDao_Impl extends InvoiceDao {
  /**
   * The database that every operation runs on and that the adapter and the shared delete statement
   * compile against.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Invoice> __insertionAdapterOfInvoice;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * One converter instance serves both bind and readAll, so items text is written and parsed by
   * the same class.
   */
  private final InvoiceListConvertor __invoiceListConvertor = new InvoiceListConvertor();

  private final StringListTypeConvertor __stringListTypeConvertor = new StringListTypeConvertor();

  public InvoiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInvoice = new EntityInsertionAdapter<Invoice>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that hits an existing primary or unique key is deleted and
        // the new one inserted, so re-sending an invoice updates it instead of failing. The twelve
        // placeholders are filled by bind in this column order.
        return "INSERT OR REPLACE INTO `invoice` (`invoiceId`,`serviceId`,`amount`,`commission`,`serviceName`,`datetime`,`items`,`status`,`statusDescription`,`cardTypes`,`image`,`friendRequest`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Invoice value) {
        stmt.bindLong(1, value.getInvoiceId());
        stmt.bindLong(2, value.getServiceId());
        // toPlainString writes the value without exponent notation, so 1E+3 is stored as "1000".
        // readAll parses it back with new BigDecimal, keeping the exact decimal as text rather
        // than as a floating-point number.
        stmt.bindString(3, value.getAmount().toPlainString());
        stmt.bindString(4, value.getCommission().toPlainString());
        // serviceName, statusDescription and image go straight to bindString, so the entity is
        // expected to carry non-null values there. Only items, cardTypes and friendRequest have a
        // NULL path.
        stmt.bindString(5, value.getServiceName());
        stmt.bindLong(6, value.getDatetime());
        // The converter's output is checked for null because bindString takes no null; a null
        // result is stored as SQL NULL.
        final String _tmp7 = __invoiceListConvertor.listToString(value.getItems());
        if (_tmp7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp7);
        }
        stmt.bindLong(8, value.getStatus());
        stmt.bindString(9, value.getStatusDescription());
        final String _tmp10 = __stringListTypeConvertor.listToString(value.getCardTypes());
        if (_tmp10 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp10);
        }
        stmt.bindString(11, value.getImage());
        if (value.getFriendRequest() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFriendRequest());
        }
      }
    };
    // One compiled DELETE is reused across calls. clearTable borrows it with acquire and hands it
    // back with release.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM invoice";
        return _query;
      }
    };
  }

  @Override
  public void insertInvoiceList(final List<Invoice> list) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list shares one transaction. If any row's insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back every row written so far.
    __db.beginTransaction();
    try {
      __insertionAdapterOfInvoice.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction, so it is returned to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public List<Invoice> getInvoiceList() {
    final String _sql = "select * from invoice";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned rather than copied, and null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readAll(_cursor);
    } finally {
      // The cursor is closed and the pooled query returned even if readAll throws, for example on
      // amount text that does not parse.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up every column index once by name, then builds one Invoice per row.
   * getColumnIndexOrThrow fails fast if the table lacks a column, and an empty table yields an
   * empty list.
   */
  private List<Invoice> readAll(final Cursor _cursor) {
    final int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceId");
    final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
    final int _cursorIndexOfCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "commission");
    final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
    final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
    final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _cursorIndexOfStatusDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "statusDescription");
    final int _cursorIndexOfCardTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypes");
    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
    final int _cursorIndexOfFriendRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "friendRequest");
    // Presized with the row count, so filling the list never has to grow it.
    final List<Invoice> _result = new ArrayList<Invoice>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final long _tmp_invoiceId = _cursor.getLong(_cursorIndexOfInvoiceId);
      final long _tmp_serviceId = _cursor.getLong(_cursorIndexOfServiceId);
      // amount and commission are parsed without a null check, matching bind, which always writes
      // them as text.
      final java.math.BigDecimal _tmp_amount = new java.math.BigDecimal(_cursor.getString(_cursorIndexOfAmount));
      final java.math.BigDecimal _tmp_commission = new java.math.BigDecimal(_cursor.getString(_cursorIndexOfCommission));
      final String _tmp_serviceName = _cursor.getString(_cursorIndexOfServiceName);
      final long _tmp_datetime = _cursor.getLong(_cursorIndexOfDatetime);
      final List<InvoiceItem> _tmp_items = __invoiceListConvertor.fromString(_cursor.getString(_cursorIndexOfItems));
      final int _tmp_status = _cursor.getInt(_cursorIndexOfStatus);
      final String _tmp_statusDescription = _cursor.getString(_cursorIndexOfStatusDescription);
      final List<String> _tmp_cardTypes = __stringListTypeConvertor.fromString(_cursor.getString(_cursorIndexOfCardTypes));
      final String _tmp_image = _cursor.getString(_cursorIndexOfImage);
      final String _tmp_friendRequest;
      // friendRequest is the only nullable string column read here, mirroring the NULL branch in
      // bind.
      if (_cursor.isNull(_cursorIndexOfFriendRequest)) {
        _tmp_friendRequest = null;
      } else {
        _tmp_friendRequest = _cursor.getString(_cursorIndexOfFriendRequest);
      }
      _result.add(new Invoice(_tmp_invoiceId,_tmp_serviceId,_tmp_amount,_tmp_commission,_tmp_serviceName,_tmp_datetime,_tmp_items,_tmp_status,_tmp_statusDescription,_tmp_cardTypes,_tmp_image,_tmp_friendRequest));
    }
    return _result;
  }
}
