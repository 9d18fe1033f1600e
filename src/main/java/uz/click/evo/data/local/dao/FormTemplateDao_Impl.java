/*
 * Keeps FormTemplate entities in the form_template table through Room and looks them up by
 * service, step and language. Both insert overloads share one adapter and the same transaction
 * pattern. The two getters bind their filter values, read every matching row with readAll and
 * return only the first, or null. Deletes compile a fresh statement per call and close it through
 * closeStatement. The base class's insertUpdateFormTemplate and updateForms are wrapped so all
 * their work commits or rolls back as one transaction.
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


import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uz.click.evo.data.local.entity.FormTemplate;

/**
 * Maps FormTemplate rows to and from the form_template table.
 */
@SuppressWarnings("unchecked")
public final class FormTemplateDao_Impl extends FormTemplateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FormTemplate> __insertionAdapterOfFormTemplate;

  public FormTemplateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFormTemplate = new EntityInsertionAdapter<FormTemplate>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an id of 0 as NULL instead of 0, and INSERT OR REPLACE overwrites any row
        // the new one clashes with on a key.
        return "INSERT OR REPLACE INTO `form_template` (`id`,`serviceId`,`version`,`apiVersion`,`step`,`language`,`template`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FormTemplate value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getServiceId());
        stmt.bindLong(3, value.getVersion());
        stmt.bindLong(4, value.getApiVersion());
        stmt.bindLong(5, value.getStep());
        stmt.bindString(6, value.getLanguage());
        stmt.bindString(7, value.getTemplate());
      }
    };
  }

  @Override
  public void insertFormTeplate(final FormTemplate formTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFormTemplate.insert(formTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFormTeplate(final List<FormTemplate> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFormTemplate.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FormTemplate getFormTemplate(final long serviceId, final long version, final int apiVersion, final int step, final String language) {
    // All five values must match; a null language is bound as NULL, which never equals anything,
    // so the lookup then returns null.
    final String _sql = "SELECT * FROM form_template WHERE serviceId = ? AND version = ? AND apiVersion = ? AND step = ? AND language = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    _statement.bindLong(1, serviceId);
    _statement.bindLong(2, version);
    _statement.bindLong(3, apiVersion);
    _statement.bindLong(4, step);
    if (language == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, language);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FormTemplate> _rows = readAll(_cursor);
      // readAll materialises every match although only the first is returned; with no ORDER BY and
      // several matches, SQLite decides which one comes first.
      return _rows.isEmpty() ? null : _rows.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FormTemplate getOfflineFormTemplate(final long serviceId, final int step, final String language) {
    // Version and apiVersion are left out of the filter, so any stored version for the service,
    // step and language can match, for example version 3 or version 7 of the same form.
    final String _sql = "SELECT * FROM form_template WHERE serviceId = ? AND step = ? AND language = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, serviceId);
    _statement.bindLong(2, step);
    if (language == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, language);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FormTemplate> _rows = readAll(_cursor);
      return _rows.isEmpty() ? null : _rows.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clearTable(final String language) {
    __db.assertNotSuspendingTransaction();
    // LIKE makes this delete case-insensitive for ASCII and treats % and _ as wildcards, so a
    // language of "%" empties the whole table.
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from form_template where language like ?");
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
  public void deleteServiceForm(final long serviceId, final int step, final String language) {
    __db.assertNotSuspendingTransaction();
    // Unlike clearTable, this delete compares language with =, so case and wildcard characters are
    // taken literally.
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from form_template WHERE serviceId = ? AND step = ? AND language = ?");
    _stmt.bindLong(1, serviceId);
    _stmt.bindLong(2, step);
    if (language == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, language);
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
  public void insertUpdateFormTemplate(final long serviceId, final long version, final int step, final String template, final String language, final int apiVersion) {
    // Whatever reads and writes the base implementation makes join this transaction, so they
    // either all commit or all roll back on an exception.
    __db.beginTransaction();
    try {
      super.insertUpdateFormTemplate(serviceId, version, step, template, language, apiVersion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateForms(final String lang, final List<FormTemplate> list) {
    // The same wrapping applies to updateForms: nothing the base method writes is kept unless it
    // returns normally.
    __db.beginTransaction();
    try {
      super.updateForms(lang, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * close can throw IOException because the statement is Closeable; the failure is dropped since
   * the delete has already run by then.
   */
  private void closeStatement(final SupportSQLiteStatement _stmt) {
    try {
      _stmt.close();
    } catch (IOException ignored) {
    }
  }

  /**
   * Columns are found by name, so the column order of SELECT * need not match bind's order;
   * getColumnIndexOrThrow fails if one is missing, and an empty cursor gives an empty list.
   */
  private List<FormTemplate> readAll(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
    final int _cursorIndexOfApiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "apiVersion");
    final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
    final int _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "template");
    final List<FormTemplate> _result = new ArrayList<FormTemplate>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final int _tmp_id = _cursor.getInt(_cursorIndexOfId);
      final long _tmp_serviceId = _cursor.getLong(_cursorIndexOfServiceId);
      final long _tmp_version = _cursor.getLong(_cursorIndexOfVersion);
      final int _tmp_apiVersion = _cursor.getInt(_cursorIndexOfApiVersion);
      final int _tmp_step = _cursor.getInt(_cursorIndexOfStep);
      final String _tmp_language = _cursor.getString(_cursorIndexOfLanguage);
      final String _tmp_template = _cursor.getString(_cursorIndexOfTemplate);
      _result.add(new FormTemplate(_tmp_id,_tmp_serviceId,_tmp_version,_tmp_apiVersion,_tmp_step,_tmp_language,_tmp_template));
    }
    return _result;
  }
}
