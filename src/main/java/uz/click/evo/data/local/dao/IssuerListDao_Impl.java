/*
 * Persists IssuerList entities in issuer_list and exposes them as a live stream. bind writes id,
 * image, title and the Item list, which IssuerListItemConvertor turns into text with toJson2;
 * getIssuerList reads the list back with fromJson2. The single and batch inserts and the table
 * clear each run in their own transaction. updateIssuerLists wraps the inherited implementation in
 * an outer transaction. getIssuerList returns a Flowable that queries again whenever issuer_list
 * is written.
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

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import uz.click.evo.data.local.convertors.IssuerListItemConvertor;
import uz.click.evo.data.remote.response.transfer.IssuerList;
import uz.click.evo.data.remote.response.transfer.Item;

/**
 * Maps IssuerList rows to and from the issuer_list table (the table EvoDatabase_Impl creates for
 * IssuerList). The items column holds the list of Item as JSON text.
 */
@SuppressWarnings("unchecked")
public final class IssuerListDao_Impl extends IssuerListDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IssuerList> __insertionAdapterOfIssuerList;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * The same converter instance encodes items in bind and decodes them in getIssuerList.
   */
  private final IssuerListItemConvertor __issuerListItemConvertor = new IssuerListItemConvertor();

  public IssuerListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIssuerList = new EntityInsertionAdapter<IssuerList>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `issuer_list` (`id`,`image`,`items`,`title`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IssuerList value) {
        stmt.bindLong(1, value.getId());
        if (value.getImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImage());
        }
        // items and title are bound with no NULL branch, so the converter's text and the title
        // must be non-null.
        stmt.bindString(3, __issuerListItemConvertor.toJson2(value.getItems()));
        stmt.bindString(4, value.getTitle());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM issuer_list";
        return _query;
      }
    };
  }

  @Override
  public void insertIssuerList(final IssuerList item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One-row and list inserts share the same adapter and SQL; only the batching differs.
      __insertionAdapterOfIssuerList.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIssuerList(final List<IssuerList> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIssuerList.insert(list);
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
  public void updateIssuerLists(final List<IssuerList> list) {
    // Transactions the inherited method opens nest inside this one, so nothing it writes commits
    // unless it returns normally and setTransactionSuccessful runs.
    __db.beginTransaction();
    try {
      super.updateIssuerLists(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<IssuerList>> getIssuerList() {
    final String _sql = "SELECT * FROM issuer_list";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing issuer_list makes Room's invalidation tracker re-run call and emit a fresh list
    // after each write to that table.
    return RxRoom.createFlowable(__db, false, new String[]{"issuer_list"}, new Callable<List<IssuerList>>() {
      @Override
      public List<IssuerList> call() throws Exception {
        // Each emission opens a new cursor on the same prepared query, which is why that query is
        // not released after the first run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final List<IssuerList> _result = new ArrayList<IssuerList>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpImage;
            // image is the only nullable column here, matching the NULL branch in bind.
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final List<Item> _tmpItems = __issuerListItemConvertor.fromJson2(_cursor.getString(_cursorIndexOfItems));
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.add(new IssuerList(_tmpId,_tmpImage,_tmpItems,_tmpTitle));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is reused by every re-run of call, so it is returned to the pool only when the
        // callable itself is finalized.
        _statement.release();
      }
    });
  }
}
