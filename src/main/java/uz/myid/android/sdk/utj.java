/*
 * Stores and reads Preference rows, each a string key with a nullable long, through the database.
 * savePreference inserts with INSERT OR REPLACE inside a transaction, so saving an existing key
 * overwrites its value. readLong queries long_value for one key and returns null when no row
 * exists or the stored value is NULL. No type converters are needed.
 */
package uz.myid.android.sdk;

import android.database.Cursor;

import androidx.work.impl.model.Preference;

import java.util.Collections;
import java.util.List;

public final class utj implements PreferenceStore {

    public final AppDatabase database;
    public final EntityInserter insertionAdapter;

    public utj(final AppDatabase __db) {
        this.database = __db;
        // Binds the key to parameter 1 and the long to parameter 2, matching the column order in
        // createQuery.
        this.insertionAdapter = new EntityInserter(__db) {
            @Override
            public void bind(SqlStatement statement, Object value) {
                bindPreference(statement, (Preference) value);
            }

            public void bindPreference(SqlStatement statement, Preference value) {
                statement.bindString(1, value.a());
                // A null long is bound as SQL NULL, since unboxing it for bindLong would throw.
                if (value.b() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.b());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            }
        };
    }

    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public void savePreference(Preference preference) {
        this.database.assertNotSuspending();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(preference);
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction runs even if the insert throws; in that case setTransactionSuccessful
            // is skipped and the transaction is not marked successful.
            this.database.endTransaction();
        }
    }

    @Override
    public Long readLong(String key) {
        // The statement takes one bind argument and is released in finally, after the cursor is
        // closed.
        QueryStatement query = QueryStatement.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        query.bindString(1, key);
        this.database.assertNotSuspending();
        Cursor cursor = QueryRunner.query(this.database, query, false, null);
        try {
            // Both a missing row and a row with NULL long_value give null; otherwise the value
            // from the first row is returned.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

}
