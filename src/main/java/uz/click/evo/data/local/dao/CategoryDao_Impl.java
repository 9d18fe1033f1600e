/*
 * Stores, queries and edits categories in the category table, where each row carries a language
 * code, a sort order, a myHome flag and an advertisement spread over four columns. Writes bind
 * fifteen columns through an insertion adapter, and every read passes its cursor to readAll, which
 * restores nulls and rebuilds the advertisement. The myHome flag is managed by resetting it to 0
 * on every row and setting it to 1 for chosen category ids. The two update methods run base-class
 * steps inside one transaction. Language filters use LIKE, and reads come back as a Single, a
 * Flowable or a plain list.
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

import uz.click.evo.data.local.entity.Category;
import uz.myid.android.sdk.BannerAdvertisementEntity;

/**
 * Maps Category rows to and from the category table.
 */
@SuppressWarnings("unchecked")
public final class CategoryDao_Impl extends CategoryDao {
  private final RoomDatabase __db;

  /**
   * Compiled INSERT OR REPLACE reused for each element of a list; bind fills all fifteen
   * placeholders once per category.
   */
  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // nullif passes NULL in place of an id of 0, so 0 is never supplied for the id column, and
        // OR REPLACE overwrites a row whose key conflicts. The order column is quoted because
        // ORDER is an SQL keyword.
        return "INSERT OR REPLACE INTO `category` (`id`,`categoryId`,`image`,`name`,`priority`,`status`,`lang`,`topCategoryName`,`bgImage`,`order`,`myHome`,`advertisementUrl`,`advertisementImage`,`advertisementAnalyticsVariable`,`advertisementAnalyticsViewVariable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategoryId());
        // Nullable fields such as image, topCategoryName and bgImage are bound as SQL NULL when
        // absent; name and lang go through bindString with no check and must be non-null.
        if (value.getImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImage());
        }
        stmt.bindString(4, value.getName());
        stmt.bindLong(5, value.getPriority());
        stmt.bindLong(6, value.getStatus());
        stmt.bindString(7, value.getLang());
        if (value.getTopCategoryName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTopCategoryName());
        }
        if (value.getBgImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBgImage());
        }
        if (value.getOrder() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getOrder());
        }
        if (value.getMyHome() == null) {
          stmt.bindNull(11);
        } else {
          // The Boolean is stored as 1 or 0, or as NULL when unset; the myHome = 1 filter in
          // getMyHomeCategorySorted matches only true.
          stmt.bindLong(11, value.getMyHome() ? 1 : 0);
        }
        // The embedded advertisement is stored in four columns; a null one stores four NULLs.
        final BannerAdvertisementEntity _ad = value.getAdvertisementEntity();
        // A fresh String[4] holds four nulls, so the loop below binds NULL to every advertisement
        // column without a separate branch.
        final String[] _adValues = _ad == null ? new String[4] : new String[]{_ad.getAdvertisementUrl(), _ad.getAdvertisementImage(), _ad.getAdvertisementAnalyticsVariable(), _ad.getAdvertisementAnalyticsViewVariable()};
        for (int _i = 0; _i < 4; _i++) {
          if (_adValues[_i] == null) {
            // Position 12 + _i follows the column order: _i = 0 binds advertisementUrl at 12, and
            // _i = 3 binds advertisementAnalyticsViewVariable at 15. Each field is checked on its
            // own, so an advertisement with a null image still stores its url.
            stmt.bindNull(12 + _i);
          } else {
            stmt.bindString(12 + _i, _adValues[_i]);
          }
        }
      }
    };
  }

  @Override
  public void insertCategory(final List<Category> list) {
    __db.assertNotSuspendingTransaction();
    // The list is written in one transaction, so a failing row rolls back the rows already
    // inserted.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategory.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<Category>> getCategorySorted(final String lang) {
    // LIKE makes lang a pattern: % and _ in it act as wildcards, and SQLite compares ASCII letters
    // without regard to case. A null lang binds NULL, which matches no row. Rows with a NULL order
    // sort first, because SQLite orders NULL below every value.
    final String _sql = "select * from category where lang like ? order by `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (lang == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, lang);
    }
    // The query runs at subscription, once per subscriber; the statement is released only when the
    // callable is garbage-collected.
    return RxRoom.createSingle(new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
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
  public Flowable<List<Category>> getRxCategorySorted(final String lang) {
    final String _sql = "select * from category where lang like ? order by `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (lang == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, lang);
    }
    // Unlike getCategorySorted, this stream watches the category table: after each write to it,
    // the query runs again and emits the new list until the subscriber cancels.
    return RxRoom.createFlowable(__db, false, new String[]{"category"}, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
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
  public Single<List<Category>> getMyHomeCategorySorted(final String lang) {
    // Only the myHome rows of the given language are returned, sorted by order.
    final String _sql = "select * from category where lang like ? and myHome = 1 order by `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (lang == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, lang);
    }
    // Rows whose myHome is 0 or NULL are excluded, because NULL = 1 is not true in SQL.
    return RxRoom.createSingle(new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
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
  public List<Category> getCategoryLocal() {
    final String _sql = "select * from category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This runs on the calling thread and blocks it; unlike the reactive queries, the statement is
    // released in finally as soon as the rows are read.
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
  public void clearTable(final String language) {
    __db.assertNotSuspendingTransaction();
    // The statement is compiled afresh on each call and closed in finally through closeStatement.
    // Rows are removed for every language matching the LIKE pattern; a null language binds NULL
    // and deletes nothing.
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from category where lang like ?");
    if (language == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, language);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      closeStatement(_stmt);
    }
  }

  @Override
  public void changeToDefaultValueMyHome() {
    __db.assertNotSuspendingTransaction();
    // Clears the flag on every row of every language, turning NULL flags into 0 too;
    // updateMyHomeList only ever sets flags to 1, so old marks disappear only through this call.
    final SupportSQLiteStatement _stmt = __db.compileStatement("update category set myHome = 0");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      closeStatement(_stmt);
    }
  }

  @Override
  public void updateMyHomeList(final List<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    // One placeholder per id; an empty list gives "in ()", which matches no row.
    final StringBuilder _sql = new StringBuilder("update category set myHome = 1 where categoryId in (");
    for (int _i = 0; _i < ids.size(); _i++) {
      // For ids [5, 9] this builds in (?,?), and the loop below binds 5 at position 1 and 9 at
      // position 2. Matching is by categoryId, not by the id key, and covers rows of all
      // languages.
      _sql.append(_i == 0 ? "?" : ",?");
    }
    _sql.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql.toString());
    int _argIndex = 1;
    for (Integer _id : ids) {
      if (_id == null) {
        // A null id binds NULL, and categoryId in (NULL) never matches, so that entry changes
        // nothing.
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _id);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      closeStatement(_stmt);
    }
  }

  /**
   * The base method's clear and insert run in one transaction.
   */
  @Override
  public void updateCategories(final String lang, final List<Category> list) {
    __db.beginTransaction();
    try {
      super.updateCategories(lang, list);
      // If the base method throws, this line is skipped and endTransaction rolls back all of its
      // changes together.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMyHomeCategories(final String lang, final List<Category> list) {
    // Same pattern as updateCategories: the base method's work commits as a unit or is rolled back
    // when it throws.
    __db.beginTransaction();
    try {
      super.updateMyHomeCategories(lang, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private void closeStatement(final SupportSQLiteStatement _stmt) {
    try {
      // close is declared to throw IOException; that is ignored so a failing close in a finally
      // block cannot replace the outcome of the statement.
      _stmt.close();
    } catch (java.io.IOException ignored) {
    }
  }

  private List<Category> readAll(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
    final int _cursorIndexOfTopCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "topCategoryName");
    final int _cursorIndexOfBgImage = CursorUtil.getColumnIndexOrThrow(_cursor, "bgImage");
    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
    final int _cursorIndexOfMyHome = CursorUtil.getColumnIndexOrThrow(_cursor, "myHome");
    final int _cursorIndexOfAdvertisementUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "advertisementUrl");
    final int _cursorIndexOfAdvertisementImage = CursorUtil.getColumnIndexOrThrow(_cursor, "advertisementImage");
    final int _cursorIndexOfAdvertisementAnalyticsVariable = CursorUtil.getColumnIndexOrThrow(_cursor, "advertisementAnalyticsVariable");
    final int _cursorIndexOfAdvertisementAnalyticsViewVariable = CursorUtil.getColumnIndexOrThrow(_cursor, "advertisementAnalyticsViewVariable");
    // Column indexes are looked up once by name before the loop and throw if one is missing; an
    // empty table yields an empty list.
    final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final int _tmp_id = _cursor.getInt(_cursorIndexOfId);
      final int _tmp_categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
      final String _tmp_image;
      // isNull is checked first so an absent value stays null, since getInt on a NULL column would
      // return 0 and lose the difference. For myHome, any nonzero number reads as true.
      if (_cursor.isNull(_cursorIndexOfImage)) {
        _tmp_image = null;
      } else {
        _tmp_image = _cursor.getString(_cursorIndexOfImage);
      }
      final String _tmp_name = _cursor.getString(_cursorIndexOfName);
      final int _tmp_priority = _cursor.getInt(_cursorIndexOfPriority);
      final int _tmp_status = _cursor.getInt(_cursorIndexOfStatus);
      final String _tmp_lang = _cursor.getString(_cursorIndexOfLang);
      final String _tmp_topCategoryName;
      if (_cursor.isNull(_cursorIndexOfTopCategoryName)) {
        _tmp_topCategoryName = null;
      } else {
        _tmp_topCategoryName = _cursor.getString(_cursorIndexOfTopCategoryName);
      }
      final String _tmp_bgImage;
      if (_cursor.isNull(_cursorIndexOfBgImage)) {
        _tmp_bgImage = null;
      } else {
        _tmp_bgImage = _cursor.getString(_cursorIndexOfBgImage);
      }
      final Integer _tmp_order;
      if (_cursor.isNull(_cursorIndexOfOrder)) {
        _tmp_order = null;
      } else {
        _tmp_order = _cursor.getInt(_cursorIndexOfOrder);
      }
      final Boolean _tmp_myHome;
      if (_cursor.isNull(_cursorIndexOfMyHome)) {
        _tmp_myHome = null;
      } else {
        _tmp_myHome = _cursor.getInt(_cursorIndexOfMyHome) != 0;
      }
      // As with a Room @Embedded field, the advertisement is null only when all four columns are.
      final BannerAdvertisementEntity _tmp_ad;
      if (_cursor.isNull(_cursorIndexOfAdvertisementUrl) && _cursor.isNull(_cursorIndexOfAdvertisementImage)
          && _cursor.isNull(_cursorIndexOfAdvertisementAnalyticsVariable) && _cursor.isNull(_cursorIndexOfAdvertisementAnalyticsViewVariable)) {
        _tmp_ad = null;
      } else {
        // When only some of the four columns hold values, the entity is still built, and the NULL
        // columns arrive as null strings.
        _tmp_ad = new BannerAdvertisementEntity(_cursor.getString(_cursorIndexOfAdvertisementUrl), _cursor.getString(_cursorIndexOfAdvertisementImage),
            _cursor.getString(_cursorIndexOfAdvertisementAnalyticsVariable), _cursor.getString(_cursorIndexOfAdvertisementAnalyticsViewVariable));
      }
      _result.add(new Category(_tmp_id,_tmp_categoryId,_tmp_image,_tmp_name,_tmp_priority,_tmp_status,_tmp_lang,_tmp_topCategoryName,_tmp_bgImage,_tmp_order,_tmp_myHome,_tmp_ad));
    }
    return _result;
  }
}
