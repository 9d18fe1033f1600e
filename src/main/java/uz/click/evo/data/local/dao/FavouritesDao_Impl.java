/*
 * Persists Favourites entities in the favourites table and reads them back through Room. Writes
 * bind each field to a fixed column position: money values as plain decimal text, card types as
 * one converted string and flags as 0 or 1. readAll reverses each of those mappings by column
 * name. Inserts, the table clear, single-row deletes and the base class's update each run in a
 * transaction. getFavourites reads synchronously on the calling thread, and getFavouritesWithLimit
 * defers its read to a Single.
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
import java.util.concurrent.Callable;

import uz.click.evo.data.local.entity.Favourites;
import uz.click.evo.data.local.convertors.StringListTypeConvertor;

/**
 * Maps Favourites rows to and from the favourites table.
 */
@SuppressWarnings("unchecked")
public final class FavouritesDao_Impl extends FavouritesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Favourites> __insertionAdapterOfFavourites;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * One converter instance serves both directions: listToString when binding cardTypes and
   * fromString when reading it back.
   */
  private final StringListTypeConvertor __stringListTypeConvertor = new StringListTypeConvertor();

  public FavouritesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavourites = new EntityInsertionAdapter<Favourites>(__db) {
      @Override
      public String createQuery() {
        // The id is a string bound as is, so unlike the integer-keyed tables there is no nullif;
        // INSERT OR REPLACE overwrites any stored row the new one clashes with on a key.
        return "INSERT OR REPLACE INTO `favourites` (`id`,`serviceId`,`datetime`,`name`,`image`,`value`,`amount`,`cardTypes`,`categoryId`,`maxLimit`,`minLimit`,`serviceName`,`status`,`directPayment`,`myHomePermission`,`maintenance`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favourites value) {
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.getServiceId());
        stmt.bindLong(3, value.getDatetime());
        stmt.bindString(4, value.getName());
        stmt.bindString(5, value.getImage());
        stmt.bindString(6, value.getValue());
        // toPlainString keeps the text free of exponent notation, so a BigDecimal of 1E+3 is
        // stored as "1000" and a value such as 10.50 keeps its scale; getAmount must be non-null,
        // as must the two limits below.
        stmt.bindString(7, value.getAmount().toPlainString());
        // A null result from the converter becomes SQL NULL in column 8 rather than an empty
        // string.
        final String _tmp8 = __stringListTypeConvertor.listToString(value.getCardTypes());
        if (_tmp8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp8);
        }
        stmt.bindLong(9, value.getCategoryId());
        stmt.bindString(10, value.getMaxLimit().toPlainString());
        stmt.bindString(11, value.getMinLimit().toPlainString());
        stmt.bindString(12, value.getServiceName());
        stmt.bindLong(13, value.getStatus());
        // Booleans are stored as integers, true as 1 and false as 0.
        stmt.bindLong(14, value.getDirectPayment() ? 1 : 0);
        // myHomePermission is a Boolean with three states, and NULL is how the unset state
        // survives a round trip; readAll checks isNull before reading it.
        if (value.getMyHomePermission() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getMyHomePermission() ? 1 : 0);
        }
        stmt.bindLong(16, value.getMaintenance() ? 1 : 0);
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favourites";
        return _query;
      }
    };
  }

  @Override
  public void insertFavourites(final List<Favourites> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavourites.insert(list);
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
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  /**
   * The base method's clear and insert run in one transaction.
   */
  @Override
  public void updateFavourites(final List<Favourites> list) {
    // Room transactions nest, so the writes the base method makes inside this one commit together
    // or, on an exception, roll back together.
    __db.beginTransaction();
    try {
      super.updateFavourites(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Favourites> getFavourites() {
    final String _sql = "select * from favourites";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike the Single-returning reads, this query runs on the calling thread, and the statement
    // goes back to the pool in the finally block once the cursor is closed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readAll(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<Favourites>> getFavouritesWithLimit(final int maxBatchSize) {
    final String _sql = "select * from favourites limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The limit is bound when the Single is built, not at subscription. With no ORDER BY, SQLite
    // decides which rows fall inside the limit, and a negative value means no limit at all.
    _statement.bindLong(1, maxBatchSize);
    return RxRoom.createSingle(new Callable<List<Favourites>>() {
      @Override
      public List<Favourites> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteFavouriteById(final String id) {
    __db.assertNotSuspendingTransaction();
    // The delete matches with LIKE, so % and _ in the id act as wildcards and ASCII letters match
    // without regard to case; an id of "ab%" would remove every favourite whose id starts with ab.
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from favourites where id like ?");
    // A null id binds NULL, and LIKE NULL is never true, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is compiled per call and closed here; an IOException from close is dropped
      // because the delete has already finished.
      try {
        _stmt.close();
      } catch (java.io.IOException ignored) {
      }
    }
  }

  private List<Favourites> readAll(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
    final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
    final int _cursorIndexOfCardTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypes");
    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
    final int _cursorIndexOfMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLimit");
    final int _cursorIndexOfMinLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "minLimit");
    final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _cursorIndexOfDirectPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "directPayment");
    final int _cursorIndexOfMyHomePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "myHomePermission");
    final int _cursorIndexOfMaintenance = CursorUtil.getColumnIndexOrThrow(_cursor, "maintenance");
    final List<Favourites> _result = new ArrayList<Favourites>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final String _tmp_id = _cursor.getString(_cursorIndexOfId);
      final long _tmp_serviceId = _cursor.getLong(_cursorIndexOfServiceId);
      final long _tmp_datetime = _cursor.getLong(_cursorIndexOfDatetime);
      final String _tmp_name = _cursor.getString(_cursorIndexOfName);
      final String _tmp_image = _cursor.getString(_cursorIndexOfImage);
      final String _tmp_value = _cursor.getString(_cursorIndexOfValue);
      // The three BigDecimal columns are parsed from the text written by toPlainString, so "10.50"
      // reads back with scale 2.
      final java.math.BigDecimal _tmp_amount = new java.math.BigDecimal(_cursor.getString(_cursorIndexOfAmount));
      final List<String> _tmp_cardTypes = __stringListTypeConvertor.fromString(_cursor.getString(_cursorIndexOfCardTypes));
      final int _tmp_categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
      final java.math.BigDecimal _tmp_maxLimit = new java.math.BigDecimal(_cursor.getString(_cursorIndexOfMaxLimit));
      final java.math.BigDecimal _tmp_minLimit = new java.math.BigDecimal(_cursor.getString(_cursorIndexOfMinLimit));
      final String _tmp_serviceName = _cursor.getString(_cursorIndexOfServiceName);
      final int _tmp_status = _cursor.getInt(_cursorIndexOfStatus);
      // Any nonzero integer counts as true, matching the 1 written by bind.
      final boolean _tmp_directPayment = _cursor.getInt(_cursorIndexOfDirectPayment) != 0;
      final Boolean _tmp_myHomePermission;
      if (_cursor.isNull(_cursorIndexOfMyHomePermission)) {
        _tmp_myHomePermission = null;
      } else {
        _tmp_myHomePermission = _cursor.getInt(_cursorIndexOfMyHomePermission) != 0;
      }
      final boolean _tmp_maintenance = _cursor.getInt(_cursorIndexOfMaintenance) != 0;
      _result.add(new Favourites(_tmp_id,_tmp_serviceId,_tmp_datetime,_tmp_name,_tmp_image,_tmp_value,_tmp_amount,_tmp_cardTypes,_tmp_categoryId,_tmp_maxLimit,_tmp_minLimit,_tmp_serviceName,_tmp_status,_tmp_directPayment,_tmp_myHomePermission,_tmp_maintenance));
    }
    return _result;
  }
}
