/*
 * Stores ServiceMerchant objects in the SQLite table service and reads them back, using Room's
 * insertion adapter, shared statements and pooled queries on one RoomDatabase. Writes bind 27
 * columns through an insert-or-replace adapter, delete or reset rows with three reusable
 * statements, and mark rows with a variable-length IN update; three superclass update methods are
 * wrapped in a transaction. Reads bind a category, a language and sometimes a limit, then turn
 * cursor rows into ServiceMerchant objects, either at once or, for the Single-returning methods,
 * when the Single is subscribed. Flags are stored as 0/1 with NULL for unset, cardTypes as one
 * string through a converter, and the advertisement as four text columns.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import uz.click.evo.data.local.convertors.StringListTypeConvertor;
import uz.click.evo.data.local.entity.ServiceMerchant;
import uz.myid.android.sdk.BannerAdvertisementEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServicesDao_Impl extends ServicesDao {
  // Database used by the adapter, the shared statements, every query and every transaction below.
  // DAO calls made on this object while one of the update methods holds its transaction open run
  // inside that same transaction.
  private final RoomDatabase __db;

  // Writes ServiceMerchant rows with the INSERT OR REPLACE built below. Given a list, it binds and
  // executes the statement once per element, so the caller's transaction decides whether a batch
  // commits as a whole.
  private final EntityInsertionAdapter<ServiceMerchant> __insertionAdapterOfServiceMerchant;

  // One converter instance serves both directions: listToString when cardTypes is bound for
  // insert, and fromString when it is read back. The stored text form is whatever these two
  // methods agree on.
  private final StringListTypeConvertor __stringListTypeConvertor = new StringListTypeConvertor();

  // Reusable delete scoped to one category and one language; it is acquired and released around
  // each clearTable(int, String) call.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // Reusable delete scoped to a language alone, used by the one-argument clearTable overload; the
  // suffix only keeps it apart from the field above.
  private final SharedSQLiteStatement __preparedStmtOfClearTable_1;

  // Reusable update that clears myHome for a whole category, used by changeToDefaultValueMyHome.
  private final SharedSQLiteStatement __preparedStmtOfChangeToDefaultValueMyHome;

  // Only SQL text is supplied here. Room compiles each shared statement when it is first acquired,
  // and reuses it afterwards while it is not in use.
  public ServicesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous subclass that supplies the insert SQL and the binding for ServiceMerchant. The
    // adapter compiles createQuery once, then calls bind before each execution.
    this.__insertionAdapterOfServiceMerchant = new EntityInsertionAdapter<ServiceMerchant>(__db) {
      @Override
      public String createQuery() {
        // The 27 listed columns fix the bind positions used in bind below, so adding or moving a
        // column means changing both. nullif(?, 0) turns a localId of 0 into NULL, so 0 itself is
        // not written; a nonzero localId is kept. OR REPLACE lets a row that clashes on a unique
        // key be replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `service` (`localId`,`id`,`categoryId`,`image`,`name`,`priority`,`status`,`visible`,`cardTypes`,`offlineAvailable`,`version`,`maintenance`,`autoPayScheduleAvailable`,`webViewUrl`,`apiVersion`,`lang`,`qrOnly`,`favoritePermission`,`myHome`,`autoPayEventAvailable`,`myHomePermission`,`label`,`bannerImage`,`advertisementUrl`,`advertisementImage`,`advertisementAnalyticsVariable`,`advertisementAnalyticsViewVariable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds each getter to its 1-based position. Strings and nullable values go through explicit
      // null checks because bindString and bindLong take no null; booleans become 1 or 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceMerchant value) {
        // localId, id and categoryId are bound as plain numbers at positions 1 to 3, with no null
        // case. For example, a localId of 0 binds 0 here and nullif then stores NULL.
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getCategoryId());
        // image at position 4: a null getter result is bound as SQL NULL, because bindString takes
        // no null.
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        stmt.bindLong(6, value.getPriority());
        stmt.bindLong(7, value.getStatus());
        final int _tmp;
        // A true visible flag binds 1 and false binds 0. Readers treat any nonzero value as true,
        // so this pair round-trips.
        _tmp = value.getVisible() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        // cardTypes goes through the shared converter; if it returns null, position 9 holds NULL
        // rather than a string.
        final String _tmp_1 = __stringListTypeConvertor.listToString(value.getCardTypes());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.getOfflineAvailable() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        // version is a nullable Long. A null becomes NULL at position 11, which readers detect
        // with isNull and turn back into null instead of 0.
        if (value.getVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getVersion());
        }
        final int _tmp_3;
        _tmp_3 = value.getMaintenance() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getAutoPayScheduleAvailable() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        if (value.getWebViewUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getWebViewUrl());
        }
        // apiVersion is a primitive int at position 15 and has no null case.
        stmt.bindLong(15, value.getApiVersion());
        if (value.getLang() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLang());
        }
        // qrOnly keeps three states: null binds NULL, true binds 1 and false binds 0. This matches
        // the two-step read, which checks isNull before comparing with 0.
        final Integer _tmp_5;
        if (value.getQrOnly() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getQrOnly() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_5);
        }
        // favoritePermission at position 18 uses the same three-state mapping as qrOnly.
        final Integer _tmp_6;
        if (value.getFavoritePermission() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getFavoritePermission() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_6);
        }
        // myHome at position 19 also keeps null apart from false. Rows holding NULL are left out
        // by the myHome=1 filter, just as rows holding 0 are.
        final Integer _tmp_7;
        if (value.getMyHome() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getMyHome() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_7);
        }
        // autoPayEventAvailable at position 20 is bound straight to 1 or 0, with no NULL state.
        stmt.bindLong(20, value.getAutoPayEventAvailable() ? 1 : 0);
        // myHomePermission at position 21 keeps null as NULL, which readBoolean hands back as
        // null.
        if (value.getMyHomePermission() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getMyHomePermission() ? 1 : 0);
        }
        // The embedded advertisement is stored in four columns; a null one stores four NULLs.
        final BannerAdvertisementEntity _ad = value.getAdvertisementEntity();
        // Array order must match columns 22 to 27: label, bannerImage, then the four advertisement
        // fields, because the loop binds element _i at position 22 + _i.
        final String[] _texts = new String[]{value.getLabel(), value.getBannerImage(),
            _ad == null ? null : _ad.getAdvertisementUrl(), _ad == null ? null : _ad.getAdvertisementImage(),
            _ad == null ? null : _ad.getAdvertisementAnalyticsVariable(), _ad == null ? null : _ad.getAdvertisementAnalyticsViewVariable()};
        // Example: _i = 0 binds label at 22, _i = 2 binds advertisementUrl at 24, and _i = 5 binds
        // the view variable at 27, the last placeholder.
        for (int _i = 0; _i < _texts.length; _i++) {
          if (_texts[_i] == null) {
            stmt.bindNull(22 + _i);
          } else {
            stmt.bindString(22 + _i, _texts[_i]);
          }
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A NULL lang makes lang = ? unknown rather than true in SQL, so clearTable with a null
        // language deletes no rows.
        final String _query = "DELETE FROM service WHERE categoryId = ? and lang = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearTable_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches across every category; the same NULL rule applies, so a null lang deletes
        // nothing.
        final String _query = "DELETE FROM service WHERE lang = ?";
        return _query;
      }
    };
    this.__preparedStmtOfChangeToDefaultValueMyHome = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets myHome to NULL rather than 0. Readers then return a null myHome, and
        // getMyHomeServiceSorted no longer returns those rows.
        final String _query = "UPDATE service SET myHome = null WHERE categoryId=?";
        return _query;
      }
    };
  }

  // All rows of the list are inserted in one transaction. If an insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls back the rows already written, so
  // a failed batch leaves the table as it was. An empty list commits an empty transaction.
  @Override
  public void insertServices(final List<ServiceMerchant> services) {
    // Room throws IllegalStateException here if the thread is inside a suspending transaction,
    // before any transaction is begun.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfServiceMerchant.insert(services);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the superclass body inside one transaction. An exception skips setTransactionSuccessful,
  // so endTransaction rolls back the writes it made through this database, and the exception still
  // reaches the caller.
  @Override
  public void updateServices(final String lang, final List<ServiceMerchant> services) {
    __db.beginTransaction();
    try {
      super.updateServices(lang, services);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction wrapper around updateMyHomeServices. The commit happens only if the
  // superclass call returns normally.
  @Override
  public void updateMyHomeServices(final int categoryId, final String lang,
      final List<ServiceMerchant> services) {
    __db.beginTransaction();
    try {
      super.updateMyHomeServices(categoryId, lang, services);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overload scoped to one category. The superclass logic runs in its own transaction, or joins an
  // outer one the caller already opened, because Android SQLite transactions nest and only the
  // outermost commit takes effect.
  @Override
  public void updateServices(final int categoryId, final String lang,
      final List<ServiceMerchant> services) {
    __db.beginTransaction();
    try {
      super.updateServices(categoryId, lang, services);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds both arguments before the transaction opens, then deletes the matching rows. The row
  // count returned by executeUpdateDelete is dropped.
  @Override
  public void clearTable(final int category_id, final String lang) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    int _argIndex = 1;
    // Example: clearTable(7, "en") deletes rows with categoryId 7 and lang en, and leaves other
    // languages of category 7 untouched.
    _stmt.bindLong(_argIndex, category_id);
    _argIndex = 2;
    if (lang == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lang);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction in the finally block, so the shared statement can be reused
      // by the next call even when the delete throws.
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  // Deletes the rows of one language across all categories; a null lang deletes nothing.
  @Override
  public void clearTable(final String lang) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable_1.acquire();
    int _argIndex = 1;
    if (lang == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lang);
    }
    __db.beginTransaction();
    try {
      // Runs inside the transaction opened just above; a failure here skips
      // setTransactionSuccessful, so nothing is deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable_1.release(_stmt);
    }
  }

  // Clears the myHome flag for one category. It works in the opposite direction to
  // updateMyHomeList, which sets the flag to 1 by id rather than by category.
  @Override
  public void changeToDefaultValueMyHome(final int categoryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeToDefaultValueMyHome.acquire();
    int _argIndex = 1;
    // Only the category is bound; lang is not part of this update, so rows of every language in
    // the category are reset.
    _stmt.bindLong(_argIndex, categoryId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangeToDefaultValueMyHome.release(_stmt);
    }
  }

  // The arguments are bound now, but the query runs on each subscription, inside call below. Rows
  // come back sorted by ascending priority, so priority 1 precedes priority 3; rows with equal
  // priority have no fixed order.
  @Override
  public Single<List<ServiceMerchant>> getRxServiceSorted(final int categoryId, final String lang) {
    final String _sql = "SELECT * FROM service WHERE categoryId = ? and lang = ? ORDER BY priority ASC";
    // RoomSQLiteQuery.acquire takes a pooled query sized for two arguments. It stays bound until
    // finalize releases it, so a resubscribed Single reruns the same query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 2;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // RxRoom.createSingle runs call when the Single is subscribed and emits its list. This call
    // returns a list even when there are no rows, so a category with no rows emits an empty list.
    return RxRoom.createSingle(new Callable<List<ServiceMerchant>>() {
      @Override
      public List<ServiceMerchant> call() throws Exception {
        // Runs the bound query without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, so the column order of
          // SELECT * does not matter. A column missing from the result throws
          // IllegalArgumentException here.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final int _cursorIndexOfCardTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypes");
          final int _cursorIndexOfOfflineAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineAvailable");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfMaintenance = CursorUtil.getColumnIndexOrThrow(_cursor, "maintenance");
          final int _cursorIndexOfAutoPayScheduleAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPayScheduleAvailable");
          final int _cursorIndexOfWebViewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webViewUrl");
          final int _cursorIndexOfApiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "apiVersion");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfQrOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "qrOnly");
          final int _cursorIndexOfFavoritePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritePermission");
          final int _cursorIndexOfMyHome = CursorUtil.getColumnIndexOrThrow(_cursor, "myHome");
          // Sized from the row count. With no rows the loop never runs and an empty list is
          // returned.
          final List<ServiceMerchant> _result = new ArrayList<ServiceMerchant>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ServiceMerchant _item;
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final boolean _tmpVisible;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVisible);
            // Any nonzero stored value counts as true: 1 or 2 both give visible true, and 0 gives
            // false.
            _tmpVisible = _tmp != 0;
            final List<String> _tmpCardTypes;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCardTypes);
            // The stored text is turned back into a list by the same converter that wrote it.
            _tmpCardTypes = __stringListTypeConvertor.fromString(_tmp_1);
            final boolean _tmpOfflineAvailable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOfflineAvailable);
            _tmpOfflineAvailable = _tmp_2 != 0;
            final Long _tmpVersion;
            // getLong cannot signal NULL, so isNull is checked first, and a NULL version stays
            // null instead of becoming a number.
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
            }
            final boolean _tmpMaintenance;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMaintenance);
            _tmpMaintenance = _tmp_3 != 0;
            final boolean _tmpAutoPayScheduleAvailable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAutoPayScheduleAvailable);
            _tmpAutoPayScheduleAvailable = _tmp_4 != 0;
            final String _tmpWebViewUrl;
            _tmpWebViewUrl = _cursor.getString(_cursorIndexOfWebViewUrl);
            final int _tmpApiVersion;
            _tmpApiVersion = _cursor.getInt(_cursorIndexOfApiVersion);
            final String _tmpLang;
            _tmpLang = _cursor.getString(_cursorIndexOfLang);
            final Boolean _tmpQrOnly;
            final Integer _tmp_5;
            // qrOnly is read in two steps: NULL yields a null Integer and then a null Boolean,
            // while 0 gives false and any other value gives true.
            if (_cursor.isNull(_cursorIndexOfQrOnly)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfQrOnly);
            }
            if (_tmp_5 == null) {
              _tmpQrOnly = null;
            } else {
              _tmpQrOnly = _tmp_5 != 0;
            }
            final Boolean _tmpFavoritePermission;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfFavoritePermission)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfFavoritePermission);
            }
            if (_tmp_6 == null) {
              _tmpFavoritePermission = null;
            } else {
              _tmpFavoritePermission = _tmp_6 != 0;
            }
            final Boolean _tmpMyHome;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMyHome)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfMyHome);
            }
            if (_tmp_7 == null) {
              _tmpMyHome = null;
            } else {
              _tmpMyHome = _tmp_7 != 0;
            }
            // Constructor arguments follow ServiceMerchant's order, not the column order:
            // autoPayEventAvailable comes before webViewUrl, and myHomePermission before myHome.
            // autoPayEventAvailable is true only when the stored value is exactly 1, so a stored 2
            // reads false here but would read true for the != 0 flags. The helper reads look up
            // their column index on every row.
            _item = new ServiceMerchant(_tmpLocalId,_tmpId,_tmpCategoryId,_tmpImage,_tmpName,_tmpPriority,_tmpStatus,_tmpVisible,_tmpCardTypes,_tmpOfflineAvailable,_tmpVersion,_tmpMaintenance,_tmpAutoPayScheduleAvailable,readInt(_cursor, "autoPayEventAvailable") == 1,_tmpWebViewUrl,_tmpApiVersion,_tmpLang,_tmpQrOnly,_tmpFavoritePermission,readBoolean(_cursor, "myHomePermission"),_tmpMyHome,readString(_cursor, "label"),readString(_cursor, "bannerImage"),readAdvertisement(_cursor));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if mapping a row throws. The pooled statement
          // is not released here, because a later subscription may run it again.
          _cursor.close();
        }
      }

      // Returns the pooled query to Room once this callable is garbage collected, after which no
      // subscription can run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Like getRxServiceSorted, but capped by LIMIT: with ten matching rows and a limit of 4, the
  // four rows of lowest priority are returned. A limit of 0 returns an empty list, and in SQLite a
  // negative limit sets no cap.
  @Override
  public Single<List<ServiceMerchant>> getServiceSorted(final int categoryId, final String lang,
      final int limit) {
    final String _sql = "SELECT * FROM service WHERE categoryId = ? and lang = ?  ORDER BY priority ASC LIMIT ?";
    // Three arguments, bound in placeholder order: category, language, then limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 2;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex = 3;
    // LIMIT is applied after ORDER BY, so the cap keeps the lowest priorities rather than
    // arbitrary rows.
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createSingle(new Callable<List<ServiceMerchant>>() {
      @Override
      public List<ServiceMerchant> call() throws Exception {
        // The query runs here, on whatever thread subscribes to the Single, not on the thread that
        // called getServiceSorted.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final int _cursorIndexOfCardTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypes");
          final int _cursorIndexOfOfflineAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineAvailable");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfMaintenance = CursorUtil.getColumnIndexOrThrow(_cursor, "maintenance");
          final int _cursorIndexOfAutoPayScheduleAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPayScheduleAvailable");
          final int _cursorIndexOfWebViewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webViewUrl");
          final int _cursorIndexOfApiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "apiVersion");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfQrOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "qrOnly");
          final int _cursorIndexOfFavoritePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritePermission");
          final int _cursorIndexOfMyHome = CursorUtil.getColumnIndexOrThrow(_cursor, "myHome");
          // The row count already reflects LIMIT; for example, at most 4 entries are allocated for
          // a limit of 4.
          final List<ServiceMerchant> _result = new ArrayList<ServiceMerchant>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ServiceMerchant _item;
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final boolean _tmpVisible;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVisible);
            _tmpVisible = _tmp != 0;
            final List<String> _tmpCardTypes;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCardTypes);
            _tmpCardTypes = __stringListTypeConvertor.fromString(_tmp_1);
            final boolean _tmpOfflineAvailable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOfflineAvailable);
            _tmpOfflineAvailable = _tmp_2 != 0;
            final Long _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              // A stored version of 0 reads back as 0 and a NULL as null; the isNull branch above
              // keeps the two apart.
              _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
            }
            final boolean _tmpMaintenance;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMaintenance);
            _tmpMaintenance = _tmp_3 != 0;
            final boolean _tmpAutoPayScheduleAvailable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAutoPayScheduleAvailable);
            _tmpAutoPayScheduleAvailable = _tmp_4 != 0;
            final String _tmpWebViewUrl;
            _tmpWebViewUrl = _cursor.getString(_cursorIndexOfWebViewUrl);
            final int _tmpApiVersion;
            _tmpApiVersion = _cursor.getInt(_cursorIndexOfApiVersion);
            final String _tmpLang;
            _tmpLang = _cursor.getString(_cursorIndexOfLang);
            final Boolean _tmpQrOnly;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfQrOnly)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfQrOnly);
            }
            if (_tmp_5 == null) {
              _tmpQrOnly = null;
            } else {
              _tmpQrOnly = _tmp_5 != 0;
            }
            final Boolean _tmpFavoritePermission;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfFavoritePermission)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfFavoritePermission);
            }
            if (_tmp_6 == null) {
              _tmpFavoritePermission = null;
            } else {
              _tmpFavoritePermission = _tmp_6 != 0;
            }
            final Boolean _tmpMyHome;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMyHome)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfMyHome);
            }
            if (_tmp_7 == null) {
              _tmpMyHome = null;
            } else {
              _tmpMyHome = _tmp_7 != 0;
            }
            // Same mapping as in the other readers. A change to ServiceMerchant's constructor has
            // to be made in each of the six readers' copies of this line.
            _item = new ServiceMerchant(_tmpLocalId,_tmpId,_tmpCategoryId,_tmpImage,_tmpName,_tmpPriority,_tmpStatus,_tmpVisible,_tmpCardTypes,_tmpOfflineAvailable,_tmpVersion,_tmpMaintenance,_tmpAutoPayScheduleAvailable,readInt(_cursor, "autoPayEventAvailable") == 1,_tmpWebViewUrl,_tmpApiVersion,_tmpLang,_tmpQrOnly,_tmpFavoritePermission,readBoolean(_cursor, "myHomePermission"),_tmpMyHome,readString(_cursor, "label"),readString(_cursor, "bannerImage"),readAdvertisement(_cursor));
            _result.add(_item);
          }
          return _result;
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

  // Returns rows whose myHome is exactly 1 in the given category and language, lowest priority
  // first, up to limit rows. For example, five matching rows of which two have myHome 1, with a
  // limit of 10, give a list of two.
  @Override
  public Single<List<ServiceMerchant>> getMyHomeServiceSorted(final int categoryId,
      final String lang, final int limit) {
    // myHome=1 compares with the stored integer, so rows reset to NULL by
    // changeToDefaultValueMyHome, or stored as 0, never match.
    final String _sql = "SELECT * FROM service WHERE myHome=1 and categoryId = ? and lang = ?  ORDER BY priority ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 2;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createSingle(new Callable<List<ServiceMerchant>>() {
      @Override
      public List<ServiceMerchant> call() throws Exception {
        // Because the filter runs in SQL, the two-step myHome read below gives true for every
        // returned item.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final int _cursorIndexOfCardTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypes");
          final int _cursorIndexOfOfflineAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineAvailable");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfMaintenance = CursorUtil.getColumnIndexOrThrow(_cursor, "maintenance");
          final int _cursorIndexOfAutoPayScheduleAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPayScheduleAvailable");
          final int _cursorIndexOfWebViewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webViewUrl");
          final int _cursorIndexOfApiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "apiVersion");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfQrOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "qrOnly");
          final int _cursorIndexOfFavoritePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritePermission");
          final int _cursorIndexOfMyHome = CursorUtil.getColumnIndexOrThrow(_cursor, "myHome");
          // With no flagged rows in the category the loop is skipped, and the Single emits an
          // empty list rather than an error.
          final List<ServiceMerchant> _result = new ArrayList<ServiceMerchant>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ServiceMerchant _item;
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final boolean _tmpVisible;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVisible);
            _tmpVisible = _tmp != 0;
            final List<String> _tmpCardTypes;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCardTypes);
            _tmpCardTypes = __stringListTypeConvertor.fromString(_tmp_1);
            final boolean _tmpOfflineAvailable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOfflineAvailable);
            _tmpOfflineAvailable = _tmp_2 != 0;
            final Long _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
            }
            final boolean _tmpMaintenance;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMaintenance);
            _tmpMaintenance = _tmp_3 != 0;
            final boolean _tmpAutoPayScheduleAvailable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAutoPayScheduleAvailable);
            _tmpAutoPayScheduleAvailable = _tmp_4 != 0;
            final String _tmpWebViewUrl;
            _tmpWebViewUrl = _cursor.getString(_cursorIndexOfWebViewUrl);
            final int _tmpApiVersion;
            _tmpApiVersion = _cursor.getInt(_cursorIndexOfApiVersion);
            final String _tmpLang;
            _tmpLang = _cursor.getString(_cursorIndexOfLang);
            final Boolean _tmpQrOnly;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfQrOnly)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfQrOnly);
            }
            if (_tmp_5 == null) {
              _tmpQrOnly = null;
            } else {
              _tmpQrOnly = _tmp_5 != 0;
            }
            final Boolean _tmpFavoritePermission;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfFavoritePermission)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfFavoritePermission);
            }
            if (_tmp_6 == null) {
              _tmpFavoritePermission = null;
            } else {
              _tmpFavoritePermission = _tmp_6 != 0;
            }
            final Boolean _tmpMyHome;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMyHome)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfMyHome);
            }
            if (_tmp_7 == null) {
              _tmpMyHome = null;
            } else {
              _tmpMyHome = _tmp_7 != 0;
            }
            // The order of the helper calls does not matter, because each one finds its column by
            // name on the current row.
            _item = new ServiceMerchant(_tmpLocalId,_tmpId,_tmpCategoryId,_tmpImage,_tmpName,_tmpPriority,_tmpStatus,_tmpVisible,_tmpCardTypes,_tmpOfflineAvailable,_tmpVersion,_tmpMaintenance,_tmpAutoPayScheduleAvailable,readInt(_cursor, "autoPayEventAvailable") == 1,_tmpWebViewUrl,_tmpApiVersion,_tmpLang,_tmpQrOnly,_tmpFavoritePermission,readBoolean(_cursor, "myHomePermission"),_tmpMyHome,readString(_cursor, "label"),readString(_cursor, "bannerImage"),readAdvertisement(_cursor));
            _result.add(_item);
          }
          return _result;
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

  // Blocking read of all categories for one language, run on the calling thread. The statement has
  // no ORDER BY, so the row order is whatever SQLite returns.
  @Override
  public List<ServiceMerchant> getServicesLocal(final String lang) {
    final String _sql = "Select * FROM service WHERE  lang = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // In this synchronous reader the check runs after binding and before the query; the Single
    // readers do not call it.
    __db.assertNotSuspendingTransaction();
    // Unlike the Single readers, the query runs immediately on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfCardTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypes");
      final int _cursorIndexOfOfflineAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineAvailable");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfMaintenance = CursorUtil.getColumnIndexOrThrow(_cursor, "maintenance");
      final int _cursorIndexOfAutoPayScheduleAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPayScheduleAvailable");
      final int _cursorIndexOfWebViewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webViewUrl");
      final int _cursorIndexOfApiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "apiVersion");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfQrOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "qrOnly");
      final int _cursorIndexOfFavoritePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritePermission");
      final int _cursorIndexOfMyHome = CursorUtil.getColumnIndexOrThrow(_cursor, "myHome");
      final List<ServiceMerchant> _result = new ArrayList<ServiceMerchant>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ServiceMerchant _item;
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final boolean _tmpVisible;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp != 0;
        final List<String> _tmpCardTypes;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCardTypes);
        // A NULL cardTypes value is handed to the converter as null, and the list it returns for
        // that case is stored on the item.
        _tmpCardTypes = __stringListTypeConvertor.fromString(_tmp_1);
        final boolean _tmpOfflineAvailable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfOfflineAvailable);
        _tmpOfflineAvailable = _tmp_2 != 0;
        final Long _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        }
        final boolean _tmpMaintenance;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMaintenance);
        _tmpMaintenance = _tmp_3 != 0;
        final boolean _tmpAutoPayScheduleAvailable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAutoPayScheduleAvailable);
        _tmpAutoPayScheduleAvailable = _tmp_4 != 0;
        final String _tmpWebViewUrl;
        _tmpWebViewUrl = _cursor.getString(_cursorIndexOfWebViewUrl);
        final int _tmpApiVersion;
        _tmpApiVersion = _cursor.getInt(_cursorIndexOfApiVersion);
        final String _tmpLang;
        _tmpLang = _cursor.getString(_cursorIndexOfLang);
        final Boolean _tmpQrOnly;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfQrOnly)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfQrOnly);
        }
        if (_tmp_5 == null) {
          _tmpQrOnly = null;
        } else {
          _tmpQrOnly = _tmp_5 != 0;
        }
        final Boolean _tmpFavoritePermission;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfFavoritePermission)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfFavoritePermission);
        }
        if (_tmp_6 == null) {
          _tmpFavoritePermission = null;
        } else {
          _tmpFavoritePermission = _tmp_6 != 0;
        }
        final Boolean _tmpMyHome;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfMyHome)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfMyHome);
        }
        if (_tmp_7 == null) {
          _tmpMyHome = null;
        } else {
          _tmpMyHome = _tmp_7 != 0;
        }
        _item = new ServiceMerchant(_tmpLocalId,_tmpId,_tmpCategoryId,_tmpImage,_tmpName,_tmpPriority,_tmpStatus,_tmpVisible,_tmpCardTypes,_tmpOfflineAvailable,_tmpVersion,_tmpMaintenance,_tmpAutoPayScheduleAvailable,readInt(_cursor, "autoPayEventAvailable") == 1,_tmpWebViewUrl,_tmpApiVersion,_tmpLang,_tmpQrOnly,_tmpFavoritePermission,readBoolean(_cursor, "myHomePermission"),_tmpMyHome,readString(_cursor, "label"),readString(_cursor, "bannerImage"),readAdvertisement(_cursor));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right away because this query is not rerun; the Single readers instead release in
      // finalize.
      _statement.release();
    }
  }

  // Deferred form of getServicesLocal. The same unsorted query runs when the Single is subscribed,
  // and each resubscription reads the table again with the bound language.
  @Override
  public Single<List<ServiceMerchant>> getServicesLocalSingle(final String lang) {
    final String _sql = "Select * FROM service WHERE  lang = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    return RxRoom.createSingle(new Callable<List<ServiceMerchant>>() {
      @Override
      public List<ServiceMerchant> call() throws Exception {
        // The read sees the table as it is at subscription time, not when getServicesLocalSingle
        // was called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final int _cursorIndexOfCardTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypes");
          final int _cursorIndexOfOfflineAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineAvailable");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfMaintenance = CursorUtil.getColumnIndexOrThrow(_cursor, "maintenance");
          final int _cursorIndexOfAutoPayScheduleAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPayScheduleAvailable");
          final int _cursorIndexOfWebViewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webViewUrl");
          final int _cursorIndexOfApiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "apiVersion");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfQrOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "qrOnly");
          final int _cursorIndexOfFavoritePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritePermission");
          final int _cursorIndexOfMyHome = CursorUtil.getColumnIndexOrThrow(_cursor, "myHome");
          final List<ServiceMerchant> _result = new ArrayList<ServiceMerchant>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ServiceMerchant _item;
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final boolean _tmpVisible;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVisible);
            _tmpVisible = _tmp != 0;
            final List<String> _tmpCardTypes;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCardTypes);
            // cardTypes is decoded per row, so a row with a malformed stored string affects the
            // whole emission if the converter throws.
            _tmpCardTypes = __stringListTypeConvertor.fromString(_tmp_1);
            final boolean _tmpOfflineAvailable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOfflineAvailable);
            _tmpOfflineAvailable = _tmp_2 != 0;
            final Long _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
            }
            final boolean _tmpMaintenance;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMaintenance);
            _tmpMaintenance = _tmp_3 != 0;
            final boolean _tmpAutoPayScheduleAvailable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAutoPayScheduleAvailable);
            _tmpAutoPayScheduleAvailable = _tmp_4 != 0;
            final String _tmpWebViewUrl;
            _tmpWebViewUrl = _cursor.getString(_cursorIndexOfWebViewUrl);
            final int _tmpApiVersion;
            _tmpApiVersion = _cursor.getInt(_cursorIndexOfApiVersion);
            final String _tmpLang;
            _tmpLang = _cursor.getString(_cursorIndexOfLang);
            final Boolean _tmpQrOnly;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfQrOnly)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfQrOnly);
            }
            if (_tmp_5 == null) {
              _tmpQrOnly = null;
            } else {
              _tmpQrOnly = _tmp_5 != 0;
            }
            final Boolean _tmpFavoritePermission;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfFavoritePermission)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfFavoritePermission);
            }
            if (_tmp_6 == null) {
              _tmpFavoritePermission = null;
            } else {
              _tmpFavoritePermission = _tmp_6 != 0;
            }
            final Boolean _tmpMyHome;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMyHome)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfMyHome);
            }
            if (_tmp_7 == null) {
              _tmpMyHome = null;
            } else {
              _tmpMyHome = _tmp_7 != 0;
            }
            _item = new ServiceMerchant(_tmpLocalId,_tmpId,_tmpCategoryId,_tmpImage,_tmpName,_tmpPriority,_tmpStatus,_tmpVisible,_tmpCardTypes,_tmpOfflineAvailable,_tmpVersion,_tmpMaintenance,_tmpAutoPayScheduleAvailable,readInt(_cursor, "autoPayEventAvailable") == 1,_tmpWebViewUrl,_tmpApiVersion,_tmpLang,_tmpQrOnly,_tmpFavoritePermission,readBoolean(_cursor, "myHomePermission"),_tmpMyHome,readString(_cursor, "label"),readString(_cursor, "bannerImage"),readAdvertisement(_cursor));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing in finalize rather than after call keeps the bound language available to later
        // subscriptions.
        _statement.release();
      }
    });
  }

  // Blocking read of one category in one language, unsorted. A null lang returns an empty list,
  // because lang = NULL matches no row.
  @Override
  public List<ServiceMerchant> getServicesLocalCategory(final int categoryId,
      final String lang) {
    final String _sql = "Select * FROM service WHERE categoryId = ? and lang = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 2;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // Checked before the query, so a call from inside a suspending transaction fails before
    // reading anything.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfCardTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypes");
      final int _cursorIndexOfOfflineAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineAvailable");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfMaintenance = CursorUtil.getColumnIndexOrThrow(_cursor, "maintenance");
      final int _cursorIndexOfAutoPayScheduleAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPayScheduleAvailable");
      final int _cursorIndexOfWebViewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webViewUrl");
      final int _cursorIndexOfApiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "apiVersion");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfQrOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "qrOnly");
      final int _cursorIndexOfFavoritePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritePermission");
      final int _cursorIndexOfMyHome = CursorUtil.getColumnIndexOrThrow(_cursor, "myHome");
      final List<ServiceMerchant> _result = new ArrayList<ServiceMerchant>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ServiceMerchant _item;
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final boolean _tmpVisible;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp != 0;
        final List<String> _tmpCardTypes;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCardTypes);
        _tmpCardTypes = __stringListTypeConvertor.fromString(_tmp_1);
        final boolean _tmpOfflineAvailable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfOfflineAvailable);
        _tmpOfflineAvailable = _tmp_2 != 0;
        final Long _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        }
        final boolean _tmpMaintenance;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMaintenance);
        _tmpMaintenance = _tmp_3 != 0;
        final boolean _tmpAutoPayScheduleAvailable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAutoPayScheduleAvailable);
        _tmpAutoPayScheduleAvailable = _tmp_4 != 0;
        final String _tmpWebViewUrl;
        _tmpWebViewUrl = _cursor.getString(_cursorIndexOfWebViewUrl);
        final int _tmpApiVersion;
        _tmpApiVersion = _cursor.getInt(_cursorIndexOfApiVersion);
        final String _tmpLang;
        _tmpLang = _cursor.getString(_cursorIndexOfLang);
        final Boolean _tmpQrOnly;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfQrOnly)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfQrOnly);
        }
        if (_tmp_5 == null) {
          _tmpQrOnly = null;
        } else {
          _tmpQrOnly = _tmp_5 != 0;
        }
        final Boolean _tmpFavoritePermission;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfFavoritePermission)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfFavoritePermission);
        }
        if (_tmp_6 == null) {
          _tmpFavoritePermission = null;
        } else {
          _tmpFavoritePermission = _tmp_6 != 0;
        }
        final Boolean _tmpMyHome;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfMyHome)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfMyHome);
        }
        if (_tmp_7 == null) {
          _tmpMyHome = null;
        } else {
          _tmpMyHome = _tmp_7 != 0;
        }
        // Items are added in cursor order, which, with no ORDER BY here, is not guaranteed to
        // follow priority.
        _item = new ServiceMerchant(_tmpLocalId,_tmpId,_tmpCategoryId,_tmpImage,_tmpName,_tmpPriority,_tmpStatus,_tmpVisible,_tmpCardTypes,_tmpOfflineAvailable,_tmpVersion,_tmpMaintenance,_tmpAutoPayScheduleAvailable,readInt(_cursor, "autoPayEventAvailable") == 1,_tmpWebViewUrl,_tmpApiVersion,_tmpLang,_tmpQrOnly,_tmpFavoritePermission,readBoolean(_cursor, "myHomePermission"),_tmpMyHome,readString(_cursor, "label"),readString(_cursor, "bannerImage"),readAdvertisement(_cursor));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the pooled query is released, and both happen even when
      // mapping a row throws.
      _statement.release();
    }
  }

  // Sets myHome to 1 for every row whose id is in the list. The SQL is rebuilt on every call
  // because the placeholder count follows the list size.
  @Override
  public void updateMyHomeList(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE service SET myHome = 1 WHERE id IN (");
    final int _inputSize = ids.size();
    // Example: three ids give IN (?,?,?); an empty list adds no placeholders.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh for this call instead of taken from a shared statement, since its text
    // changes with the list size; it is closed, not released, in finally.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids bind in list order to positions 1, 2, 3 and so on. A null id binds NULL, which equals no
    // id and so changes nothing. A duplicate id adds a placeholder, but its row is updated once.
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The update runs in its own transaction, so a failure leaves every myHome value as it was.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      try {
        _stmt.close();
      } catch (IOException ignored) {
        // Closing only frees the compiled statement; there is nothing to recover.
      }
    }
  }
  // Reads a column as an int by name, looking up its index on every call. It is used for
  // autoPayEventAvailable, whose callers treat only 1 as true.
  private static int readInt(final Cursor _cursor, final String column) {
    return _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, column));
  }

  /**
   * NULL stays null, so a three-state flag is not turned into false.
   */
  private static Boolean readBoolean(final Cursor _cursor, final String column) {
    // Example: 0 gives false, 3 gives true and NULL gives null. The column index is looked up by
    // name on each call.
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getInt(_index) != 0;
  }

  // Returns null for NULL without calling getString, so the result does not depend on how the
  // cursor renders a NULL as text.
  private static String readString(final Cursor _cursor, final String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  /**
   * As with a Room @Embedded field, the advertisement is null only when all four columns are.
   */
  private static BannerAdvertisementEntity readAdvertisement(final Cursor _cursor) {
    // Each of the four columns is read by name through readString, so a column absent from the
    // cursor throws instead of giving null.
    final String _url = readString(_cursor, "advertisementUrl");
    final String _image = readString(_cursor, "advertisementImage");
    final String _variable = readString(_cursor, "advertisementAnalyticsVariable");
    final String _viewVariable = readString(_cursor, "advertisementAnalyticsViewVariable");
    // Round trip: an advertisement whose four fields are all null is bound as four NULLs, so it
    // reads back as null rather than as an empty entity. One non-null field, such as a URL alone,
    // is enough to build an entity whose other three fields are null.
    if (_url == null && _image == null && _variable == null && _viewVariable == null) {
      return null;
    }
    return new BannerAdvertisementEntity(_url, _image, _variable, _viewVariable);
  }
}
