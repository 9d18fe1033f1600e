/*
 * Stores and loads card application regions in the card_application_region table through a Room
 * database. Writes go through an insertion adapter that binds each region's id, code, name and its
 * city list, which a converter turns into one string. Reads run SELECT * and map each cursor row
 * back through the same converter. insert, clearTable and update each wrap their work in a
 * database transaction, and get returns an RxJava Single that runs the query when subscribed.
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

import uz.myid.android.sdk.CardApplicationCity;
import java.util.concurrent.Callable;

import uz.click.evo.data.local.entity.CardApplicationRegion;
import uz.click.evo.data.local.convertors.CardApplicationCityListConvertor;

/**
 * Maps CardApplicationRegion rows to and from the card_application_region table.
 */
@SuppressWarnings("unchecked")
public final class CardApplicationRegionDao_Impl extends CardApplicationRegionDao {
  private final RoomDatabase __db;

  /**
   * Compiled insert statement reused for every element of a list passed to insert; bind fills its
   * four placeholders once per region.
   */
  private final EntityInsertionAdapter<CardApplicationRegion> __insertionAdapterOfCardApplicationRegion;

  /**
   * One DELETE statement shared across calls: acquire hands it out and release returns it, so it
   * is compiled only once.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * One converter instance serves both directions, so the text written by listToString is the text
   * fromString later reads back.
   */
  private final CardApplicationCityListConvertor __cardApplicationCityListConvertor = new CardApplicationCityListConvertor();

  public CardApplicationRegionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCardApplicationRegion = new EntityInsertionAdapter<CardApplicationRegion>(__db) {
      @Override
      public String createQuery() {
        // nullif passes NULL in place of an id of 0, so the statement never supplies 0 for the id
        // column; other ids go through unchanged, and OR REPLACE overwrites a row whose key
        // conflicts.
        return "INSERT OR REPLACE INTO `card_application_region` (`id`,`code`,`name`,`cities`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardApplicationRegion value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCode());
        stmt.bindString(3, value.getName());
        final String _tmp4 = __cardApplicationCityListConvertor.listToString(value.getCities());
        // The converter may return null; the column then gets SQL NULL through bindNull, because
        // bindString does not accept null.
        if (_tmp4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp4);
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM card_application_region";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<CardApplicationRegion> list) {
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction: if any row fails, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row already inserted.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCardApplicationRegion.insert(list);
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
      // The shared statement is released only after the transaction ends, so it is not handed to
      // another caller while still in use.
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  /**
   * The base method's clear and insert run in one transaction.
   */
  @Override
  public void update(final List<CardApplicationRegion> list) {
    __db.beginTransaction();
    try {
      super.update(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<CardApplicationRegion>> get() {
    final String _sql = "SELECT * FROM card_application_region";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing runs until subscription, and each subscriber runs the query again with the same
    // statement.
    return RxRoom.createSingle(new Callable<List<CardApplicationRegion>>() {
      @Override
      public List<CardApplicationRegion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query statement is released only when this callable is garbage-collected, because
        // every later subscription still needs it.
        _statement.release();
      }
    });
  }

  private List<CardApplicationRegion> readAll(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfCities = CursorUtil.getColumnIndexOrThrow(_cursor, "cities");
    // Column positions are looked up once by name and throw if a column is missing; the list is
    // sized to the row count, and an empty table yields an empty list.
    final List<CardApplicationRegion> _result = new ArrayList<CardApplicationRegion>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final long _tmp_id = _cursor.getLong(_cursorIndexOfId);
      final long _tmp_code = _cursor.getLong(_cursorIndexOfCode);
      final String _tmp_name = _cursor.getString(_cursorIndexOfName);
      // A NULL cities column reaches the converter as a null string.
      final List<CardApplicationCity> _tmp_cities = __cardApplicationCityListConvertor.fromString(_cursor.getString(_cursorIndexOfCities));
      _result.add(new CardApplicationRegion(_tmp_id,_tmp_code,_tmp_name,_tmp_cities));
    }
    return _result;
  }
}
