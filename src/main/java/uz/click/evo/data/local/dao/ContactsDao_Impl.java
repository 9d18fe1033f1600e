/*
 * Stores and reads Contact entities in the contact table through Room. The constructor builds an
 * insert adapter and a shared delete statement that later calls reuse. Inserts, deletes and the
 * base class's update all run inside database transactions, so a failure leaves the table as it
 * was. Reads go through readAll, which turns each cursor row into a Contact. getContacts re-emits
 * the whole table whenever Room reports a change to contact, while getContactsSingle reads it once
 * per subscription.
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
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import uz.click.evo.data.local.entity.Contact;

/**
 * Maps Contact rows to and from the contact table.
 */
@SuppressWarnings("unchecked")
public final class ContactsDao_Impl extends ContactsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Contact> __insertionAdapterOfContact;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ContactsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContact = new EntityInsertionAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites any existing row that clashes with the new one on a key,
        // and nullif turns a bound id of 0 into NULL, so a Contact built with id 0 is not stored
        // under the literal key 0.
        return "INSERT OR REPLACE INTO `contact` (`id`,`contactId`,`name`,`mobileNumber`,`imgUri`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getContactId());
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getMobileNumber());
        // imgUri is the only nullable column here; the other strings are bound with bindString
        // directly.
        if (value.getImgUri() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImgUri());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contact";
        return _query;
      }
    };
  }

  @Override
  public void insertContacts(final List<Contact> list) {
    __db.assertNotSuspendingTransaction();
    // Every list element is inserted in the same transaction, so if one row fails, the rows before
    // it are rolled back as well.
    __db.beginTransaction();
    try {
      __insertionAdapterOfContact.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE statement is borrowed for the call and handed back in the finally block
    // after the transaction ends, whether or not the delete succeeded.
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
  public void updateContacts(final List<Contact> list) {
    __db.beginTransaction();
    try {
      super.updateContacts(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<Contact>> getContacts() {
    final String _sql = "select * from contact";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the Callable each time the contact table is invalidated, so subscribers get a
    // fresh full list after every insert, clear or update; the same statement is reused across
    // those runs.
    return RxRoom.createFlowable(__db, false, new String[]{"contact"}, new Callable<List<Contact>>() {
      @Override
      public List<Contact> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when the Callable is garbage-collected, because the Flowable
      // may call it any number of times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Contact>> getContactsSingle() {
    final String _sql = "select * from contact";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Contact>>() {
      @Override
      public List<Contact> call() throws Exception {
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

  /**
   * Column positions are looked up by name once per cursor, and getColumnIndexOrThrow fails fast
   * if the result lacks one; an empty cursor yields an empty list, never null.
   */
  private List<Contact> readAll(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
    final int _cursorIndexOfImgUri = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUri");
    final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final long _tmp_id = _cursor.getLong(_cursorIndexOfId);
      final String _tmp_contactId = _cursor.getString(_cursorIndexOfContactId);
      final String _tmp_name = _cursor.getString(_cursorIndexOfName);
      final String _tmp_mobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
      final String _tmp_imgUri;
      if (_cursor.isNull(_cursorIndexOfImgUri)) {
        _tmp_imgUri = null;
      } else {
        _tmp_imgUri = _cursor.getString(_cursorIndexOfImgUri);
      }
      _result.add(new Contact(_tmp_id,_tmp_contactId,_tmp_name,_tmp_mobileNumber,_tmp_imgUri));
    }
    return _result;
  }
}
