/*
 * Stores and loads card application types in the card_application_type table through a Room
 * database. Each type is written as its id, its category's type string, its card type turned into
 * text by a converter, a name and a logo. readAll rebuilds each type by reversing both
 * conversions. insert, clearTable and update run inside database transactions, and get returns an
 * RxJava Single that reads the whole table when subscribed.
 */
package uz.click.evo.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import uz.click.evo.data.enums.ApplicationCardType;
import uz.myid.android.sdk.CardCategory;
import java.util.concurrent.Callable;

import uz.click.evo.data.local.entity.CardApplicationType;
import uz.click.evo.data.local.convertors.CardApplicationTypeConvertor;

/**
 * Maps CardApplicationType rows to and from the card_application_type table.
 */
@SuppressWarnings("unchecked")
public final class CardApplicationTypeDao_Impl extends CardApplicationTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CardApplicationType> __insertionAdapterOfCardApplicationType;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * Used both to write the type column and to parse it back, so both directions share one mapping.
   */
  private final CardApplicationTypeConvertor __cardApplicationTypeConvertor = new CardApplicationTypeConvertor();

  public CardApplicationTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCardApplicationType = new EntityInsertionAdapter<CardApplicationType>(__db) {
      @Override
      public String createQuery() {
        // nullif passes NULL in place of an id of 0, so 0 is never supplied for the id column; OR
        // REPLACE overwrites a row whose key conflicts.
        return "INSERT OR REPLACE INTO `card_application_type` (`id`,`category`,`type`,`name`,`logo`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardApplicationType value) {
        stmt.bindLong(1, value.getId());
        // Only the category's type string is stored, and readAll rebuilds the category from it
        // with CardCategory.Companion.fromType. Columns 2 to 5 go through bindString with no null
        // check, so each of these values must be non-null.
        stmt.bindString(2, value.getCategory().getType());
        stmt.bindString(3, __cardApplicationTypeConvertor.fromCardType(value.getType()));
        stmt.bindString(4, value.getName());
        stmt.bindString(5, value.getLogo());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM card_application_type";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<CardApplicationType> list) {
    __db.assertNotSuspendingTransaction();
    // The list is written in one transaction: if any row fails, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already inserted.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCardApplicationType.insert(list);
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
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared DELETE is released only after the transaction ends, so another caller cannot
      // acquire it while it is still running.
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  /**
   * The base method's clear and insert run in one transaction.
   */
  @Override
  public void update(final List<CardApplicationType> list) {
    __db.beginTransaction();
    try {
      super.update(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<CardApplicationType>> get() {
    final String _sql = "SELECT * FROM card_application_type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs only on subscription, once per subscriber, and reuses the same statement each
    // time.
    return RxRoom.createSingle(new Callable<List<CardApplicationType>>() {
      @Override
      public List<CardApplicationType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is kept until the callable is garbage-collected, because later
        // subscriptions still bind and run it.
        _statement.release();
      }
    });
  }

  private List<CardApplicationType> readAll(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
    // Column indexes are found once by name and throw if a column is missing; the list is sized to
    // the row count, and an empty table gives an empty list.
    final List<CardApplicationType> _result = new ArrayList<CardApplicationType>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final long _tmp_id = _cursor.getLong(_cursorIndexOfId);
      // This reverses the write in bind: the stored type string becomes a CardCategory again, and
      // the card type text goes back through the converter.
      final CardCategory _tmp_category = CardCategory.Companion.fromType(_cursor.getString(_cursorIndexOfCategory));
      final ApplicationCardType _tmp_type = __cardApplicationTypeConvertor.fromString(_cursor.getString(_cursorIndexOfType));
      final String _tmp_name = _cursor.getString(_cursorIndexOfName);
      final String _tmp_logo = _cursor.getString(_cursorIndexOfLogo);
      _result.add(new CardApplicationType(_tmp_id,_tmp_category,_tmp_type,_tmp_name,_tmp_logo));
    }
    return _result;
  }
}
