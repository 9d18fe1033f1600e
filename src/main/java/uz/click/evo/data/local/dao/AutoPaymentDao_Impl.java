/*
 * Stores and reads auto-payment records in the auto_payment table of a Room database. The
 * constructor prepares an insert-or-replace adapter for whole rows and two shared delete
 * statements, one that empties the table and one keyed by id. Each write runs in a database
 * transaction that commits only if its work completes; updateAutoPayments wraps the parent class's
 * own implementation in the same way. Values are converted on the way in: the two enums become
 * ints, the amount decimal text and the card-type list a single string through
 * StringListTypeConvertor. getAutoPaymentList reverses each conversion when it rebuilds entities.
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

import uz.myid.android.sdk.ActivationState;
import uz.myid.android.sdk.AutoPayType;
import uz.click.evo.data.local.convertors.StringListTypeConvertor;
import uz.click.evo.data.local.entity.AutoPayment;

public final class AutoPaymentDao_Impl extends AutoPaymentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AutoPayment> __insertionAdapterOfAutoPayment;



  /**
   * One convertor instance serves both directions, listToString when binding and fromString when
   * reading, so the two must stay inverse to each other.
   */
  private final StringListTypeConvertor __stringListTypeConvertor = new StringListTypeConvertor();

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * Shared like the clear statement: acquired per call, bound with the id, then released for
   * reuse.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAutoPaymentById;

  public AutoPaymentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAutoPayment = new EntityInsertionAdapter<AutoPayment>(__db) {
      @Override
      public String createQuery() {
        // Unlike the hint table, the id is bound as it is, with no nullif, so an id of 0 is stored
        // as 0 and a row that clashes on a key is replaced.
        return "INSERT OR REPLACE INTO `auto_payment` (`id`,`autoPayType`,`serviceId`,`datetime`,`amount`,`value`,`accountId`,`name`,`status`,`image`,`cardTypes`,`statusText`,`description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AutoPayment value) {
        stmt.bindLong(1, value.getId());
        // The enum is stored as an int. fromValue when reading must map each of these ints back to
        // the same constant.
        stmt.bindLong(2, value.getAutoPayType().getValue());
        stmt.bindLong(3, value.getServiceId());
        stmt.bindLong(4, value.getDatetime());
        // The amount is written as BigDecimal.toString text and parsed back with new BigDecimal,
        // which keeps the scale: 150.50 is stored as "150.50" and read back as 150.50, not 150.5.
        // Amount, autoPayType and status are dereferenced without a null check, so all three must
        // be set before insert.
        stmt.bindString(5, value.getAmount().toString());
        if (value.getValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getValue());
        }
        // accountId is a nullable Long, so null is bound as NULL and read back as null, unlike the
        // primitive long columns.
        if (value.getAccountId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAccountId());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        // Status is stored the same way and must also round-trip through fromValue.
        stmt.bindLong(9, value.getStatus().getValue());
        if (value.getImage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImage());
        }
        // The card-type list goes through the convertor first; a null result is stored as NULL.
        final String _tmp = __stringListTypeConvertor.listToString(value.getCardTypes());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        if (value.getStatusText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStatusText());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDescription());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM auto_payment";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAutoPaymentById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM auto_payment WHERE id == ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAutoPayments(final List<AutoPayment> payments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert(List) writes every element inside this one transaction, so a failure on any payment
      // rolls back the whole batch.
      __insertionAdapterOfAutoPayment.insert(payments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAutoPayments(final List<AutoPayment> payments) {
    __db.beginTransaction();
    try {
      // Only the transaction is added here: whatever steps the parent's updateAutoPayments
      // performs commit together, or are all rolled back if one throws.
      super.updateAutoPayments(payments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in one statement inside the transaction; an empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public void deleteAutoPaymentById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAutoPaymentById.acquire();
    int _argIndex = 1;
    // The id is bound as text; a null id is bound as NULL, which matches no row, so nothing is
    // deleted.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, in the finally block, so the shared statement is
      // returned even if the delete throws.
      __preparedStmtOfDeleteAutoPaymentById.release(_stmt);
    }
  }

  @Override
  public List<AutoPayment> getAutoPaymentList() {
    final String _sql = "SELECT * FROM auto_payment";
    // No bind arguments and no ORDER BY, so the whole table is returned in no guaranteed order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAutoPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPayType");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfCardTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypes");
      final int _cursorIndexOfStatusText = CursorUtil.getColumnIndexOrThrow(_cursor, "statusText");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final List<AutoPayment> _result = new ArrayList<AutoPayment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AutoPayment _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final AutoPayType _tmpAutoPayType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoPayType);
        // fromValue turns the stored int back into the constant whose getValue was written in
        // bind.
        _tmpAutoPayType = AutoPayType.Companion.fromValue(_tmp);
        final long _tmpServiceId;
        _tmpServiceId = _cursor.getLong(_cursorIndexOfServiceId);
        final long _tmpDatetime;
        _tmpDatetime = _cursor.getLong(_cursorIndexOfDatetime);
        final java.math.BigDecimal _tmpAmount;
        _tmpAmount = new java.math.BigDecimal(_cursor.getString(_cursorIndexOfAmount));
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final Long _tmpAccountId;
        // The one column checked for NULL before reading, so a missing account stays null instead
        // of becoming 0.
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _tmpAccountId = null;
        } else {
          _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final ActivationState _tmpStatus;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = ActivationState.Companion.fromValue(_tmp_1);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final List<String> _tmpCardTypes;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCardTypes);
        // Reverses listToString from bind to rebuild the card-type list.
        _tmpCardTypes = __stringListTypeConvertor.fromString(_tmp_2);
        final String _tmpStatusText;
        _tmpStatusText = _cursor.getString(_cursorIndexOfStatusText);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        // The arguments follow the table's column order; a change to AutoPayment's constructor
        // needs the same change here.
        _item = new AutoPayment(_tmpId,_tmpAutoPayType,_tmpServiceId,_tmpDatetime,_tmpAmount,_tmpValue,_tmpAccountId,_tmpName,_tmpStatus,_tmpImage,_tmpCardTypes,_tmpStatusText,_tmpDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if parsing a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
